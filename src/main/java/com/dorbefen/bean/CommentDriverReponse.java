package com.dorbefen.bean;

/**
 * 评价司机接口返回数据对象
 */
public class CommentDriverReponse extends BaseResponse {
}

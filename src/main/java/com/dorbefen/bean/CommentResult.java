package com.dorbefen.bean;

/**
 * 评价接口返回数据对象
 */
public class CommentResult extends BaseResponse {
}

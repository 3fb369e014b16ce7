package com.dorbefen.bean;

/**
 * 删除常用司机接口返回数据对象
 */
public class Delete_commonDriverResult extends BaseResponse {
}

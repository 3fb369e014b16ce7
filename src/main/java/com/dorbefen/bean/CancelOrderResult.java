package com.dorbefen.bean;

/**
 * 取消订单接口返回数据对象
 */
public class CancelOrderResult extends BaseResponse {
}

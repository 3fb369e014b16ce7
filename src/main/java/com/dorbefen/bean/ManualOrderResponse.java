package com.dorbefen.bean;

/**
 * 手动指派订单接口返回数据对象
 */
public class ManualOrderResponse extends BaseResponse {
}

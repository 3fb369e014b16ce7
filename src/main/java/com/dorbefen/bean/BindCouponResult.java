package com.dorbefen.bean;

/**
 * 绑定优惠券接口返回数据对象
 */
public class BindCouponResult extends BaseResponse {
}

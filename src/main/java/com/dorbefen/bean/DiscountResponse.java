/*
 * Wraps one DiscountBeanResponse as discount beside BaseResponse's result and message.
 */
package com.dorbefen.bean;

/**
 * 优惠活动接口返回数据对象
 */
public class DiscountResponse extends BaseResponse {
    private DiscountBeanResponse discount;

    public DiscountBeanResponse getDiscount() {
        return discount;
    }
}

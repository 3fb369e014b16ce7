/*
 * Wraps one OrderCalculateRequset object as order, read-only, beside BaseResponse's fields.
 */
package com.dorbefen.bean;

/**
 * 计算运费接口返回数据对象
 */
public class CalculatePriceResult extends BaseResponse {
    private OrderCalculateRequset order;

    public OrderCalculateRequset getOrder() {
        return order;
    }
}

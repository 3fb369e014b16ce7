/*
 * Wraps the OrderDeliverResult, which exposes order_id, beside BaseResponse's fields.
 */
package com.dorbefen.bean;

/**
 * 发货下单接口返回数据对象
 */
public class DeliverGoodsResult extends BaseResponse {
    private OrderDeliverResult order;

    public OrderDeliverResult getOrder() {
        return order;
    }
}

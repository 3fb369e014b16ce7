/*
 * Adds a read-only list of OrderResult entries, as orders, to BaseResponse.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 订单列表接口返回数据对象
 */
public class OrderListResult extends BaseResponse {
    private List<OrderResult> orders;

    public List<OrderResult> getOrders() {
        return orders;
    }
}

/*
 * Holds the single order_id string, with a getter and no setter.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 下单成功返回的订单
 */
public class OrderDeliverResult implements Serializable {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}

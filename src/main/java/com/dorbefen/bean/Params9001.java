/*
 * Adds four text values to BaseRequest with plain accessors; orderAmount is a String, so its
 * number format is whatever the caller sets.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.BaseRequest;

/**
 * 9001网络接口 支付请求参数
 */
public class Params9001 extends BaseRequest {
    /**
     * These fields have no access modifier, so other classes in com.dorbefen.bean can read or
     * write them without the setters.
     */
    String orderAmount;
    String order_id;
    String payType;
    String user_id;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPayType() {
        return payType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

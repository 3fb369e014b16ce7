/*
 * Request pairing an order_id with a user_id on top of the BaseRequest envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 手动指派订单请求
 */
public class ManualOrderRequest extends BaseRequest {
    private String order_id;
    private String user_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

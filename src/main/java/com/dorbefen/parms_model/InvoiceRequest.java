/*
 * Invoice data as seven strings, each set through its own setter; nothing here reads them back,
 * checks them or requires any to be set.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 发票信息
 */
public class InvoiceRequest implements Serializable {
    private String address;
    private String mobile;
    /**
     * The amount is kept as text, so its number format is whatever the caller passes.
     */
    private String money;
    private String order_id;
    private String receiver;
    private String title;
    private String user_id;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

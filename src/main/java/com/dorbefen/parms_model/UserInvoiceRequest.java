/*
 * Adds an invoice string to the role and user_id inherited from UserOrderDetail.
 */
package com.dorbefen.parms_model;

/**
 * 订单列表请求的用户
 */
public class UserInvoiceRequest extends UserOrderDetail {
    private String invoice;

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
}

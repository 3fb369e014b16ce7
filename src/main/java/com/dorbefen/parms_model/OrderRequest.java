/*
 * Pairs a bill_no with an order_id as plain strings. OrderDetailRequest nests this object as its
 * order field.
 */
package com.dorbefen.parms_model;

public class OrderRequest {
    private String bill_no;
    private String order_id;

    public String getBill_no() {
        return bill_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

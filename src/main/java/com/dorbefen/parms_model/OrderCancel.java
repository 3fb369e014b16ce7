/*
 * Holds an order_id together with cancel_reason and reason_detail as three independent strings.
 * Setters store values unchanged, and nothing requires either reason to be present.
 */
package com.dorbefen.parms_model;

public class OrderCancel {
    private String cancel_reason;
    private String order_id;
    private String reason_detail;

    public String getCancel_reason() {
        return cancel_reason;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReason_detail() {
        return reason_detail;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReason_detail(String reason_detail) {
        this.reason_detail = reason_detail;
    }
}

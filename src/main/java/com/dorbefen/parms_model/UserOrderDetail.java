/*
 * Holds role and user_id with setters only; Feedback_User, User8044 and others extend it
 * unchanged, while UserInvoiceRequest adds invoice.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 请求中的用户（role、user_id）
 */
public class UserOrderDetail implements Serializable {
    private String role;
    private String user_id;

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

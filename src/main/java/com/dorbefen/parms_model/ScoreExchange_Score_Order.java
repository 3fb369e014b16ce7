/*
 * Order for exchanging points, made of eight string fields set only through setters; it is the
 * body that ScoreExchange_mode wraps.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 积分兑换订单
 */
public class ScoreExchange_Score_Order implements Serializable {
    private String address;
    private String city_code;
    private String mobile_no;
    private String pro_id;
    /**
     * Quantity is text; nothing here checks that it is a positive number.
     */
    private String pro_num;
    private String receiver;
    /**
     * role and user_id repeat the pair held by UserOrderDetail, but this class does not extend it.
     */
    private String role;
    private String user_id;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

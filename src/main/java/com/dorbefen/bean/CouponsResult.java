/*
 * Read-only coupon record of nine strings, one getter each and no setters; amounts and times stay
 * as strings.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponsResult implements Serializable {
    private String amount;
    private String coupon_id;
    /**
     * Both time fields are raw strings, and nothing here parses or compares them, so any date
     * handling is up to the caller.
     */
    private String effective_time;
    private String invalid_time;
    private String pro_name;
    private String pwdcode;
    private String req;
    private String rule;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPwdcode() {
        return pwdcode;
    }

    public String getReq() {
        return req;
    }

    public String getRule() {
        return rule;
    }

    public String getType() {
        return type;
    }
}

/*
 * Write-only holder for the seven strings of a real-name authentication submission: each field has
 * a setter and none has a getter.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 实名认证提交的用户信息
 */
public class AuthUser implements Serializable {
    /**
     * Fields keep Java's null default until their setter runs, and no setter checks its argument.
     */
    private String auth;
    private String auth_pic;
    private String c_name;
    private String card_no;
    private String name;
    private String phone_no;
    private String user_id;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAuth_pic(String auth_pic) {
        this.auth_pic = auth_pic;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

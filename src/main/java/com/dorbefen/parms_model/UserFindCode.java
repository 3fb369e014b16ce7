/*
 * Password-recovery user with code, mobile_no, role and userpass, each with a getter and setter;
 * UserRegisterModel extends it, so registration reuses these four fields.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 找回密码的用户
 */
public class UserFindCode implements Serializable {
    private String code;
    private String mobile_no;
    private String role;
    private String userpass;

    public String getCode() {
        return code;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getRole() {
        return role;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Holds the password text as given, and Java serialization writes it unchanged.
     */
    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }
}

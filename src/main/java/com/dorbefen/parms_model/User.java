/*
 * User for a verification-code request, nested in VerifyParmsModel: code_type, mobile_no and role
 * with plain getters and setters.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 获取验证码的用户
 */
public class User implements Serializable {
    private String code_type;
    private String mobile_no;
    private String role;

    public String getCode_type() {
        return code_type;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getRole() {
        return role;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    /**
     * Stored as given; no format check happens here.
     */
    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setRole(String role) {
        this.role = role;
    }
}

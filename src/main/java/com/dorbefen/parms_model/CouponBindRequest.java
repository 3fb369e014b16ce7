/*
 * Pairs a user_id with a pwdcode, both plain strings. These are the same two values that
 * BindCouponRequest carries beside its common fields.
 */
package com.dorbefen.parms_model;

public class CouponBindRequest {

    private String user_id;
    private String pwdcode;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPwdcode() {
        return pwdcode;
    }

    public void setPwdcode(String pwdcode) {
        this.pwdcode = pwdcode;
    }
}

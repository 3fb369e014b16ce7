/*
 * Extends BaseRequest with four strings: is_add, mobile_no, user_id and user_type. The setters
 * store the values unchanged, and the fields are package-private, so other classes in this package
 * may also access them directly.
 */
package com.dorbefen.parms_model;

public class Parmr_8072 extends BaseRequest {
    /**
     * is_add is a String rather than a boolean, so any text, or null, is accepted.
     */
    String is_add;
    String mobile_no;
    String user_id;
    String user_type;

    public String getIs_add() {
        return is_add;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}

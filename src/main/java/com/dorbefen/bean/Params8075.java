package com.dorbefen.bean;

import com.dorbefen.parms_model.BaseRequest;

/**
 * 请求司机接口8075
 */
public class Params8075 extends BaseRequest {
    /**
     * Package-private fields. Classes in com.dorbefen.bean can set them directly, bypassing the
     * setters.
     */
    String mobile_no;
    String user_type;

    public String getMobile_no() {
        return mobile_no;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}

/*
 * Request adding city_code, user_id and user_type to the BaseRequest envelope; all three are
 * strings set only through setters, and any may stay null.
 */
package com.dorbefen.parms_model;

/**
 * 其它司机信息请求8074
 */
public class Parmr_8074 extends BaseRequest {
    private String city_code;
    private String user_id;
    private String user_type;

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}

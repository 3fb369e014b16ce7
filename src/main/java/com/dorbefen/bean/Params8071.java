/*
 * Write-only request extending BaseRequest with five string fields set through setters; the class
 * has no getters and validates nothing, so any field not set stays null.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.BaseRequest;

/**
 * 请求司机接口8071
 */
public class Params8071 extends BaseRequest {
    private String city_code;
    private String type;
    private String user_id;
    private String user_type;
    private String vehicle_id;

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}

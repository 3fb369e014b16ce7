/*
 * Request adding activity and city_code strings to the envelope; either may be left null.
 */
package com.dorbefen.parms_model;

/**
 * 车型请求
 */
public class TruckTypeRequest extends BaseRequest {
    private String activity;
    private String city_code;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}

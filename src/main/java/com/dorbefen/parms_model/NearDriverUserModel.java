/*
 * User position for a nearby-driver lookup; UserNearDriver extends it unchanged.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 附近司机请求的用户位置
 */
public class NearDriverUserModel implements Serializable {
    private String city_code;
    /**
     * Coordinates are strings, so no range or number check happens here.
     */
    private String latitude;
    private String longitude;
    private String user_id;

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

/*
 * Read-only city record: city_code, code and city_name strings plus latitude and longitude kept as
 * strings, which callers parse before using them as coordinates; no setters exist.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 开通城市信息
 */
public class Response_CitySelect_Citys implements Serializable {
    private String city_code;
    private String city_name;
    private String code;
    private String latitude;
    private String longitude;

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCode() {
        return code;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

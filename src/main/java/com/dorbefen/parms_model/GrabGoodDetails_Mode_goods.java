/*
 * Holds a city code and a pro_id as two plain strings, read and written only through getters and
 * setters that store whatever they are given, null included.
 */
package com.dorbefen.parms_model;

public class GrabGoodDetails_Mode_goods {
    private String city_code;
    private String pro_id;

    public String getCity_code() {
        return city_code;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }
}

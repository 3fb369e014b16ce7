/*
 * Wraps a single city code string with a getter and setter that perform no checks.
 */
package com.dorbefen.parms_model;

public class GrabIntegralShopClass_goods {
    private String city_code;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}

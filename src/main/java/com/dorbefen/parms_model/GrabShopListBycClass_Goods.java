/*
 * Pairs a city code with a type_id as plain strings. The setters keep whatever they receive, and
 * the getters return it unchanged.
 */
package com.dorbefen.parms_model;

public class GrabShopListBycClass_Goods {
    private String city_code;
    private String type_id;

    public String getCity_code() {
        return city_code;
    }

    public String getType_id() {
        return type_id;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}

/*
 * Serializable holder for one address search result: a name, an address text and Baidu map
 * coordinates.
 */
package com.dorbefen.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 地址搜索结果（名称、地址、坐标）
 */
public class AddressName implements Serializable {
    private String address;
    /**
     * The coordinates are a Baidu LatLng, with setLocaton and getLocaton as its only accessors.
     */
    private LatLng locaton;
    private String name;

    public String getAddress() {
        return address;
    }

    public LatLng getLocaton() {
        return locaton;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocaton(LatLng locaton) {
        this.locaton = locaton;
    }

    public void setName(String name) {
        this.name = name;
    }
}

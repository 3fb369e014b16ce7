/*
 * Read-only track point of four strings; latitude, longitude and time are not parsed here, so
 * callers convert them before numeric or date use.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 订单轨迹点
 */
public class Trajectory implements Serializable {
    private String des;
    private String latitude;
    private String longitude;
    private String time;

    public String getDes() {
        return des;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}

/*
 * Receiver details as five strings with plain getters and setters and no validation.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 收货人信息
 */
public class Receiver implements Serializable {
    /**
     * Latitude and longitude are text; nothing here parses them or keeps them within range.
     */
    private String r_latitude;
    private String r_longitude;
    private String receiver;
    private String receiver_add;
    private String receiver_no;

    public String getR_latitude() {
        return r_latitude;
    }

    public String getR_longitude() {
        return r_longitude;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_add() {
        return receiver_add;
    }

    public String getReceiver_no() {
        return receiver_no;
    }

    /**
     * Each setter stores the value as given, including null or an empty string, and the getters
     * return it unchanged.
     */
    public void setR_latitude(String r_latitude) {
        this.r_latitude = r_latitude;
    }

    public void setR_longitude(String r_longitude) {
        this.r_longitude = r_longitude;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }

    public void setReceiver_no(String receiver_no) {
        this.receiver_no = receiver_no;
    }
}

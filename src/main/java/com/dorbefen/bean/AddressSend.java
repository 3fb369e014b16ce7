/*
 * Serializable holder for a sender's name, address, number and coordinates. Every field is a
 * String, set and returned unchanged, with no checks or conversion.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 快捷发货的发货地址
 */
public class AddressSend implements Serializable {
    /**
     * Latitude and longitude are kept as text, so callers must parse them before using them as
     * numbers; nothing here checks that they are numeric.
     */
    private String latitude;
    private String longitude;
    private String sender;
    private String sender_add;
    private String sender_no;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_add() {
        return sender_add;
    }

    public String getSender_no() {
        return sender_no;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_add(String sender_add) {
        this.sender_add = sender_add;
    }

    public void setSender_no(String sender_no) {
        this.sender_no = sender_no;
    }
}

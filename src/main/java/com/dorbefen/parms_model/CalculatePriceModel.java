/*
 * Holds the parameters of a price calculation request: the common version, timestamp, token, mac
 * and cmdid strings, plus an OrderCalculatePrice order, each with a plain getter and setter.
 */
package com.dorbefen.parms_model;

public class CalculatePriceModel {
    private String version;
    private String timestamp;
    private String token;
    private String mac;
    private String cmdid;
    /**
     * The order reference is stored as given; if it is never set, getOrder returns null.
     */
    private OrderCalculatePrice order;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public OrderCalculatePrice getOrder() {
        return order;
    }

    public void setOrder(OrderCalculatePrice order) {
        this.order = order;
    }
}

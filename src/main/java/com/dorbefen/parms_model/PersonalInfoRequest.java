/*
 * Bundles the cmdid, mac, timestamp, token and version strings with a nested UserOrderDetail for
 * one request. This is the same shape as OrderDetailRequest without its order part. Values are
 * stored and returned unchanged.
 */
package com.dorbefen.parms_model;

public class PersonalInfoRequest {
    private String cmdid;
    private String mac;
    private String timestamp;
    private String token;
    private UserOrderDetail user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public UserOrderDetail getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOrderDetail user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

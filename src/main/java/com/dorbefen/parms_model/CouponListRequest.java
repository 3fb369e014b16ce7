/*
 * Holds the parameters of a coupon-list request: the common version, cmdid, timestamp, mac and
 * token strings, plus a nested UserCouponRequest user, each with a plain getter and setter.
 */
package com.dorbefen.parms_model;

public class CouponListRequest {
    private String version;
    private String cmdid;
    private String timestamp;
    private String mac;
    private String token;
    /**
     * The user object is stored by reference as given; if no user is set, getUser returns null.
     */
    private UserCouponRequest user;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserCouponRequest getUser() {
        return user;
    }

    public void setUser(UserCouponRequest user) {
        this.user = user;
    }
}

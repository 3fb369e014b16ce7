/*
 * Holds the parameters of a goods-details request: the common version, cmdid, timestamp, mac and
 * token strings, plus a GrabGoodDetails_Mode_user user and a GrabGoodDetails_Mode_goods goods.
 * Setters store values without checks, and getters return them unchanged.
 */
package com.dorbefen.parms_model;

public class GrabGoodDetails_Mode {

    private String version;
    private String cmdid;
    private String timestamp;
    private String mac;
    private String token;
    /**
     * user and goods are public while the strings are private, so these two can be assigned
     * directly as well as through setUser and setGoods.
     */
    public GrabGoodDetails_Mode_user user;
    public GrabGoodDetails_Mode_goods goods;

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

    public GrabGoodDetails_Mode_user getUser() {
        return user;
    }

    public void setUser(GrabGoodDetails_Mode_user user) {
        this.user = user;
    }

    public GrabGoodDetails_Mode_goods getGoods() {
        return goods;
    }

    public void setGoods(GrabGoodDetails_Mode_goods goods) {
        this.goods = goods;
    }
}

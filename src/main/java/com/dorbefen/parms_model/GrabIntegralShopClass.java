/*
 * Carries one request as the strings cmdid, mac, timestamp, token and version, plus two nested
 * objects, goods and user, which callers fill in before reading them back. Nothing here checks,
 * derives or links any value. Each setter stores exactly what it receives, including null, and a
 * field stays null until it is set.
 */
package com.dorbefen.parms_model;

public class GrabIntegralShopClass {
    private String cmdid;
    /**
     * This field and user are public as well as having accessors, so code may read or assign them
     * directly. setGoods adds no extra behaviour beyond a direct assignment.
     */
    public GrabIntegralShopClass_goods goods;
    private String mac;
    private String timestamp;
    private String token;
    public GrabIntegralShopClass_user user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public GrabIntegralShopClass_goods getGoods() {
        return goods;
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

    public GrabIntegralShopClass_user getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setGoods(GrabIntegralShopClass_goods goods) {
        this.goods = goods;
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

    public void setUser(GrabIntegralShopClass_user user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

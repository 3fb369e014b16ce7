/*
 * Holds one request made of the same five envelope strings (cmdid, mac, timestamp, token, version)
 * plus three nested parts: goods, query and user. Every setter stores its argument as given and
 * every getter returns it unchanged. No value is computed, defaulted or validated, so unset fields
 * read back as null.
 */
package com.dorbefen.parms_model;

public class GrabShopListBycClass {
    private String cmdid;
    /**
     * goods, query and user are all public, so callers can assign them without the setters. Both
     * routes write the same field, and the object never copies what it is given.
     */
    public GrabShopListBycClass_Goods goods;
    private String mac;
    public GrabShopListBycClass_query query;
    private String timestamp;
    private String token;
    public GrabShopListBycClass_user user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public GrabShopListBycClass_Goods getGoods() {
        return goods;
    }

    public String getMac() {
        return mac;
    }

    public GrabShopListBycClass_query getQuery() {
        return query;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public GrabShopListBycClass_user getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setGoods(GrabShopListBycClass_Goods goods) {
        this.goods = goods;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setQuery(GrabShopListBycClass_query query) {
        this.query = query;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(GrabShopListBycClass_user user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

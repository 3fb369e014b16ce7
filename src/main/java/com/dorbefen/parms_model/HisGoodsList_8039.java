/*
 * Collects the cmdid, mac, timestamp, token and version strings with nested query and user objects
 * for one request. Setters store their arguments unchanged and getters return them as stored.
 * Unset fields read back as null, and nothing here checks their contents.
 */
package com.dorbefen.parms_model;

public class HisGoodsList_8039 {
    private String cmdid;
    private String mac;
    /**
     * Public together with user, so either can be assigned directly as well as through setQuery or
     * setUser. Both paths write the same reference.
     */
    public HisGoodsList_8039_Query query;
    private String timestamp;
    private String token;
    public HisGoodsList_8039_User user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public HisGoodsList_8039_Query getQuery() {
        return query;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public HisGoodsList_8039_User getUser() {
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

    public void setQuery(HisGoodsList_8039_Query query) {
        this.query = query;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(HisGoodsList_8039_User user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

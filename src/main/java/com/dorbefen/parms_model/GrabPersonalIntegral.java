/*
 * Groups the cmdid, mac, timestamp, token and version strings with nested query and user objects
 * into one mutable request holder. Each setter stores its argument unchanged, so any field stays
 * null until set. Nothing ties the values to one another or checks their format.
 */
package com.dorbefen.parms_model;

public class GrabPersonalIntegral {
    private String cmdid;
    private String mac;
    /**
     * Public like user, so it can be read or replaced directly as well as through getQuery and
     * setQuery, with the same effect.
     */
    public GrabPersonalIntegral_query query;
    private String timestamp;
    private String token;
    public GrabPersonalIntegral_user user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public GrabPersonalIntegral_query getQuery() {
        return query;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public GrabPersonalIntegral_user getUser() {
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

    public void setQuery(GrabPersonalIntegral_query query) {
        this.query = query;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(GrabPersonalIntegral_user user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

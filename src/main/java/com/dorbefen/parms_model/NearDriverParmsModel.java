/*
 * Groups the cmdid, mac, timestamp, token and version strings with one nested user object for a
 * single request. Values are stored and returned unchanged, and any field left unset stays null.
 */
package com.dorbefen.parms_model;

public class NearDriverParmsModel {
    private String cmdid;
    private String mac;
    private String timestamp;
    private String token;
    /**
     * user is private, so it can only be reached through getUser and setUser.
     */
    private NearDriverUserModel user;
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

    public NearDriverUserModel getUser() {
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

    public void setUser(NearDriverUserModel user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds the parameters of a request built around a UserFindCode user, next to the common version,
 * cmdid, timestamp, mac and token strings.
 */
package com.dorbefen.parms_model;

public class ForgetCode {
    private String version;
    private String cmdid;
    private String timestamp;
    private String mac;
    private String token;
    /**
     * user is public, so it can be set directly or through setUser; getUser returns the same
     * reference either way.
     */
    public UserFindCode user;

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

    public UserFindCode getUser() {
        return user;
    }

    public void setUser(UserFindCode user) {
        this.user = user;
    }


}

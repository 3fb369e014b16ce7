/*
 * Builds a request from the cmdid, mac, timestamp, token and version strings plus a nested system
 * object and a nested user object. Each setter stores its argument as given, with no defaults or
 * checks, so unset parts read back as null.
 */
package com.dorbefen.parms_model;

public class LoginParmsModel {
    private String cmdid;
    private String mac;
    /**
     * system and user are public, so callers may set them directly instead of through setSystem
     * and setUser. Either way, the same field is written.
     */
    public SystemRegisterModle system;
    private String timestamp;
    private String token;
    public UserLoginBean user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public SystemRegisterModle getSystem() {
        return system;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public UserLoginBean getUser() {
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

    public void setSystem(SystemRegisterModle system) {
        this.system = system;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserLoginBean user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

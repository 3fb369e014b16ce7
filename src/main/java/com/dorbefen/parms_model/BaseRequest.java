/*
 * Common envelope for request objects: five string fields with plain getters and setters and no
 * checks, so any of them can stay null. Subclasses add their own fields and inherit Serializable,
 * which lets a whole request travel in a Bundle or Intent extra.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 所有请求参数的基类
 */
public class BaseRequest implements Serializable {
    private String cmdid;
    private String mac;
    private String timestamp;
    private String token;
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

    public void setVersion(String version) {
        this.version = version;
    }
}

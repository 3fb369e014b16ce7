/*
 * Holds the parameters of a request for delivered adverts as nine flat string fields with no
 * nested objects, unlike the address and coupon-list requests, which wrap a user object. Each
 * setter only writes its field and each getter only reads it, so the object carries no logic and
 * unset fields are null.
 */
package com.dorbefen.parms_model;

/**
 *  功能描述：派送广告的请求参数 sliver
 */
public class Adv_DeliverRequest {

    private String version;//版本号
    private String resolution;//分辨率
    /**
     * user_type and adv_type are free strings. This class enforces no set of allowed values, so
     * any check belongs to the code that fills or reads the request.
     */
    private String user_type;//用户类型
    private String cmdid;//请求参数
    private String city_code;//城市编码
    private String adv_type;//广告类型
    private String timestamp;//时间戳
    private String mac;
    private String token;//token

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setAdv_type(String adv_type) {
        this.adv_type = adv_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getCmdid() {
        return cmdid;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getAdv_type() {
        return adv_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMac() {
        return mac;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Holds the parameters of a coupon-binding request with everything flat: pwdcode and user_id sit
 * beside version, cmdid, timestamp, mac and token instead of in a nested object. CouponBindRequest
 * carries just the pwdcode and user_id pair.
 */
package com.dorbefen.parms_model;

public class BindCouponRequest {

    private String version;
    /**
     * pwdcode is stored and returned exactly as given, with no trimming, format or length check.
     */
    private String pwdcode;
    private String cmdid;
    private String timestamp;
    private String mac;
    private String user_id;
    private String token;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPwdcode(String pwdcode) {
        this.pwdcode = pwdcode;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public String getPwdcode() {
        return pwdcode;
    }

    public String getCmdid() {
        return cmdid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMac() {
        return mac;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}

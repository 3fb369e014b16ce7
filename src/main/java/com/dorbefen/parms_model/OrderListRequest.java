/*
 * Collects the cmdid, mac, timestamp, token and version strings, an extra msg_type string, a
 * nested QueryOrder and a nested UserInvoiceRequest into one request. Each setter stores what it
 * is given and each getter returns it as stored. Nothing checks, defaults or links any of the
 * values, so unset fields read back as null.
 */
package com.dorbefen.parms_model;

public class OrderListRequest {
    private String cmdid;
    private String mac;
    /**
     * msg_type sits beside the envelope strings, and the class does not restrict it to any set of
     * values.
     */
    private String msg_type;
    private QueryOrder query;
    private String timestamp;
    private String token;
    private UserInvoiceRequest user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public QueryOrder getQuery() {
        return query;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public UserInvoiceRequest getUser() {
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

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setQuery(QueryOrder query) {
        this.query = query;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserInvoiceRequest user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Builds one request from the cmdid, mac, timestamp, token and version strings plus two nested
 * objects. The order part is an OrderRequest carrying bill_no and order_id, and user is a
 * UserOrderDetail. All fields are private, so access goes only through the accessors, which store
 * and return values unchanged.
 */
package com.dorbefen.parms_model;

public class OrderDetailRequest {
    private String cmdid;
    private String mac;
    /**
     * Holds an OrderRequest, whose bill_no and order_id are both strings, each of which may
     * independently stay null.
     */
    private OrderRequest order;
    private String timestamp;
    private String token;
    private UserOrderDetail user;
    private String version;

    public String getCmdid() {
        return cmdid;
    }

    public String getMac() {
        return mac;
    }

    public OrderRequest getOrder() {
        return order;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public UserOrderDetail getUser() {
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

    public void setOrder(OrderRequest order) {
        this.order = order;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOrderDetail user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

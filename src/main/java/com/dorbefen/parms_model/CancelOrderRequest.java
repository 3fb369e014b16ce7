/*
 * Holds the parameters of an order cancellation request: the common version, timestamp, mac, cmdid
 * and token strings, a UserOrderDetail user and an OrderCancel order. Setters assign the fields
 * and getters return them directly.
 */
package com.dorbefen.parms_model;

public class CancelOrderRequest {

    private String version;
    /**
     * The user part is a UserOrderDetail, not the UserCouponRequest used by the address and
     * coupon-list requests, so the two cannot be swapped here.
     */
    private UserOrderDetail user;
    private OrderCancel order;
    private String timestamp;
    private String mac;
    private String cmdid;
    private String token;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUser(UserOrderDetail user) {
        this.user = user;
    }

    public void setOrder(OrderCancel order) {
        this.order = order;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public UserOrderDetail getUser() {
        return user;
    }

    public OrderCancel getOrder() {
        return order;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMac() {
        return mac;
    }

    public String getCmdid() {
        return cmdid;
    }

    public String getToken() {
        return token;
    }
}

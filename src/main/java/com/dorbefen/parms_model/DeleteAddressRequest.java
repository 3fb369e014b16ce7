/*
 * Holds the parameters of a request that deletes a delivery address: the common version,
 * timestamp, mac, cmdid and token strings, a nested UserCouponRequest user and a DeleteAddress
 * address. Setters store values without checks and getters return them directly.
 */
package com.dorbefen.parms_model;

/**
 *  功能描述：删除收货地址的请求参数
 */
public class DeleteAddressRequest {

    private String version;
    private UserCouponRequest user;
    /**
     * The address part uses its own type, DeleteAddress, rather than the AddressAddRequest or
     * AddressRequest used by the add requests.
     */
    private DeleteAddress address;
    private String timestamp;
    private String mac;
    private String cmdid;
    private String token;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUser(UserCouponRequest user) {
        this.user = user;
    }

    public void setAddress(DeleteAddress address) {
        this.address = address;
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

    public UserCouponRequest getUser() {
        return user;
    }

    public DeleteAddress getAddress() {
        return address;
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

/*
 * Bundles the parameters of a request that adds an address: flat strings for version, timestamp,
 * mac, cmdid and token, a nested UserCouponRequest user, and an AddressAddRequest holding the
 * address itself. Every setter stores its argument as given and every getter returns the stored
 * field, so any field that is never set stays null.
 */
package com.dorbefen.parms_model;

/**
 *  功能描述：td新加地址的请求参数
 */
public class AddAddressRequest {

    private String version;
    private UserCouponRequest user;
    /**
     * This address type keeps its text in a field named address, unlike the AddressRequest used by
     * AddCommonAddress, which uses address_info.
     */
    private AddressAddRequest address;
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

    public void setAddress(AddressAddRequest address) {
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

    public AddressAddRequest getAddress() {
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

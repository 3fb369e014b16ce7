/*
 * Bundles the parameters of a request that adds a common address. It has the same flat strings and
 * nested UserCouponRequest as AddAddressRequest, but takes an AddressRequest as the address.
 * Nothing is checked or copied: setters store the references they get, and unset fields stay null.
 */
package com.dorbefen.parms_model;

/**
 *  功能描述：新加常用地址的接口
 */
public class AddCommonAddress {

    private String version;
    private UserCouponRequest user;
    /**
     * AddressRequest keeps the address text under address_info, so code that fills this request
     * must set that field rather than a field named address.
     */
    private AddressRequest address;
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

    public void setAddress(AddressRequest address) {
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

    public AddressRequest getAddress() {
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

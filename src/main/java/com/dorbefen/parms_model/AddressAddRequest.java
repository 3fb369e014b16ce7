/*
 * Carries one address for AddAddressRequest: the coordinates, an address_id, a contact name and
 * phone, and the address text. All six are strings, each with a plain getter and setter.
 */
package com.dorbefen.parms_model;

public class AddressAddRequest {

    /**
     * Longitude and latitude are strings, so no number parsing or range check happens here. Any
     * value passed in, including null, is stored and returned unchanged.
     */
    private String longitude;
    private String latitude;
    private String address_id;
    private String linkman;
    private String telephone;
    private String address;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }
}

package com.dorbefen.parms_model;

public class AddressRequest {

    /**
     * Address part of AddCommonAddress, and an entry of the common address list (8033), which
     * also carries address_id. The text is under address_info. Coordinates are unchecked strings.
     */
    private String address_id;
    private String address_info;
    private String linkman;
    private String longitude;
    private String telephone;
    private String latitude;

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_info() {
        return address_info;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLatitude() {
        return latitude;
    }
}

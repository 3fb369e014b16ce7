/*
 * Holds twelve independent string inputs, including city, distance, vehicle, discount, coupon and
 * support values, in one Serializable object. Each setter stores its argument exactly, and each
 * getter returns it unchanged. No field is parsed, defaulted or checked against another, so
 * numeric-looking values keep whatever textual form the caller gives them.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

public class OrderCalculatePrice implements Serializable {
    private String channel;
    private String city_code;
    /**
     * coupon_id and discount_id are separate fields, and setting one never clears or alters the
     * other.
     */
    private String coupon_id;
    private String discount_id;
    private String dispatch;
    /**
     * Kept as a String, so this class neither parses distance nor limits its range.
     */
    private String distance;
    /**
     * is_support and support_value are stored separately. Nothing here requires support_value when
     * is_support is set, or clears it when is_support is not.
     */
    private String is_support;
    private String support_value;
    private String type_deliver;
    private String user_id;
    private String vehicle_id;
    /**
     * with_car, like dispatch and type_deliver, is free text here. No allowed set of values is
     * enforced.
     */
    private String with_car;

    public String getChannel() {
        return channel;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public String getDispatch() {
        return dispatch;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_support() {
        return is_support;
    }

    public String getSupport_value() {
        return support_value;
    }

    public String getType_deliver() {
        return type_deliver;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getWith_car() {
        return with_car;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setSupport_value(String support_value) {
        this.support_value = support_value;
    }

    public void setType_deliver(String type_deliver) {
        this.type_deliver = type_deliver;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setWith_car(String with_car) {
        this.with_car = with_car;
    }
}

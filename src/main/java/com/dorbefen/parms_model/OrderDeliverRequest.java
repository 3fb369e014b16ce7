/*
 * Gathers the details of one order as mutable fields: parties and their addresses, two coordinate
 * pairs, goods description, volume and weight, pricing and payment strings, a receivers list and
 * an int transport value. Every setter stores its argument directly and every getter returns the
 * stored value, so the class itself adds no logic. Most values are strings, so numbers such as
 * price, distance, weight and coordinates stay exactly as the caller wrote them. The single
 * receiver fields and the receivers list are separate fields, and nothing here keeps them
 * consistent with each other.
 */
package com.dorbefen.parms_model;

import java.util.List;

public class OrderDeliverRequest {
    private String cargo_type;
    private String channel;
    private String city_code;
    private String coupon_id;
    private String discount_id;
    private String distance;
    private String goods_des;
    private String goods_volume;
    private String goods_weight;
    private String is_support;
    /**
     * latitude and longitude form one coordinate pair, and r_latitude and r_longitude form a
     * second. The setters touch only their own field, so updating one pair never changes the
     * other.
     */
    private String latitude;
    private String longitude;
    private String pay_mode;
    /**
     * price is a String, so this class does no arithmetic with it and does not check it against
     * distance, coupon_id or discount_id.
     */
    private String price;
    private String r_latitude;
    private String r_longitude;
    private String receiver;
    private String receiver_add;
    private String receiver_no;
    /**
     * Holds a list of Receiver entries separate from the single receiver, receiver_add and
     * receiver_no strings. Either may be set without the other.
     */
    private List<Receiver> receivers;
    private String reserve_time;
    private String sender;
    private String sender_add;
    private String sender_no;
    private String source;
    private String support_value;
    /**
     * The only primitive field, transport reads back as 0 when never set, whereas every String
     * field reads back as null.
     */
    private int transport;
    private String type;
    private String user_id;
    private String vehicle_id;

    public String getCargo_type() {
        return cargo_type;
    }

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

    public String getDistance() {
        return distance;
    }

    public String getGoods_des() {
        return goods_des;
    }

    public String getGoods_volume() {
        return goods_volume;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getIs_support() {
        return is_support;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getPrice() {
        return price;
    }

    public String getR_latitude() {
        return r_latitude;
    }

    public String getR_longitude() {
        return r_longitude;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_add() {
        return receiver_add;
    }

    public String getReceiver_no() {
        return receiver_no;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes a caller makes to it
     * are visible through this request.
     */
    public List<Receiver> getReceivers() {
        return receivers;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_add() {
        return sender_add;
    }

    public String getSender_no() {
        return sender_no;
    }

    public String getSource() {
        return source;
    }

    public String getSupport_value() {
        return support_value;
    }

    public int getTransport() {
        return transport;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGoods_des(String goods_des) {
        this.goods_des = goods_des;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setR_latitude(String r_latitude) {
        this.r_latitude = r_latitude;
    }

    public void setR_longitude(String r_longitude) {
        this.r_longitude = r_longitude;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }

    public void setReceiver_no(String receiver_no) {
        this.receiver_no = receiver_no;
    }

    /**
     * Stores the reference it is given, so later changes to that list by the caller show up here.
     * Passing null leaves the field null.
     */
    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

    /**
     * reserve_time is taken as text with no parsing, so no time format or time zone is imposed
     * here.
     */
    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_add(String sender_add) {
        this.sender_add = sender_add;
    }

    public void setSender_no(String sender_no) {
        this.sender_no = sender_no;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSupport_value(String support_value) {
        this.support_value = support_value;
    }

    public void setTransport(int transport) {
        this.transport = transport;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}

/*
 * Holds one order as a flat set of text fields plus a list of receivers, filled through setters
 * and read back through getters with no logic in between. Prices, coordinates, times and flags all
 * stay strings, so any arithmetic, comparison or date handling happens in callers. The class
 * implements Serializable without a serialVersionUID, so Java derives one from the class shape;
 * adding, removing or retyping a field changes it, and previously serialized orders will then not
 * read back.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.Receiver;

import java.io.Serializable;
import java.util.List;

/**
 * No equals or hashCode is defined, so two instances with identical field values are still unequal
 * and count as distinct keys in hash-based collections.
 */
public class OrderBean implements Serializable {
    private String bill_no;
    private String bill_pic;
    private String cargo_type;
    private String city_code;
    private String classify;
    private String comment_state;
    private String dispatch;
    /**
     * dispatch_price, insurance_price, price and real_price are independent strings; setting one
     * never updates another, so a caller that changes a charge must keep any totals in step
     * itself.
     */
    private String dispatch_price;
    /**
     * distance is stored as text with no unit or number check.
     */
    private String distance;
    private String distribution_time;
    private String goods_des;
    private String goods_volume;
    private String goods_weight;
    private String insurance_price;
    private String invoice;
    /**
     * Nothing here ties support_value to is_support; either can be set, cleared or left null on
     * its own.
     */
    private String is_support;
    /**
     * latitude/longitude and r_latitude/r_longitude are two separate coordinate pairs held as
     * text; both pairs are String, so swapping one for the other compiles and is not caught here.
     */
    private String latitude;
    private String longitude;
    /**
     * order_id is only a stored string; nothing here enforces uniqueness or non-null.
     */
    private String order_id;
    private String pay_mode;
    /**
     * pickup_time, reserve_time, submit_time and distribution_time are raw text with no format
     * check, so their format is whatever the setter was given.
     */
    private String pickup_time;
    private String price;
    private String r_latitude;
    private String r_longitude;
    private String real_price;
    /**
     * receiver, receiver_add and receiver_no sit beside the receivers list and are not kept in
     * sync with it; updating one side leaves the other unchanged.
     */
    private String receiver;
    private String receiver_add;
    private String receiver_no;
    /**
     * Holds the list reference passed to setReceivers, not a copy; it is null until set, and an
     * empty list is stored as given.
     */
    private List<Receiver> receivers;
    private String reserve_time;
    private String sender;
    private String sender_add;
    private String sender_no;
    /**
     * state is free text; no values are checked or enumerated here, so callers comparing it must
     * agree on its contents.
     */
    private String state;
    private String submit_time;
    private String support_value;
    private String transport;
    private String type;
    private String user_id;
    private String vehicle_id;
    private String vehicle_name;
    private String vehicle_pic;
    /**
     * with_car is a String, not a boolean, so any test on it is a string comparison made by
     * callers.
     */
    private String with_car;

    public String getBill_no() {
        return bill_no;
    }

    public String getBill_pic() {
        return bill_pic;
    }

    public String getCargo_type() {
        return cargo_type;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getClassify() {
        return classify;
    }

    public String getComment_state() {
        return comment_state;
    }

    public String getDispatch() {
        return dispatch;
    }

    public String getDispatch_price() {
        return dispatch_price;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistribution_time() {
        return distribution_time;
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

    public String getInsurance_price() {
        return insurance_price;
    }

    public String getInvoice() {
        return invoice;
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

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getPickup_time() {
        return pickup_time;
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

    public String getReal_price() {
        return real_price;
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
     * Returns the stored list itself, so callers that add or remove receivers change this order's
     * list directly; check for null before iterating.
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

    public String getState() {
        return state;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getSupport_value() {
        return support_value;
    }

    public String getTransport() {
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

    public String getVehicle_name() {
        return vehicle_name;
    }

    public String getVehicle_pic() {
        return vehicle_pic;
    }

    public String getWith_car() {
        return with_car;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setBill_pic(String bill_pic) {
        this.bill_pic = bill_pic;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setComment_state(String comment_state) {
        this.comment_state = comment_state;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public void setDispatch_price(String dispatch_price) {
        this.dispatch_price = dispatch_price;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistribution_time(String distribution_time) {
        this.distribution_time = distribution_time;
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

    public void setInsurance_price(String insurance_price) {
        this.insurance_price = insurance_price;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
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

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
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

    public void setReal_price(String real_price) {
        this.real_price = real_price;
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
     * Keeps the caller's list object, so later changes the caller makes to that list show through
     * getReceivers. When the bean is serialized, the list and every element in it are written too,
     * so each element must be serializable or writing fails with NotSerializableException.
     */
    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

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

    public void setState(String state) {
        this.state = state;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setSupport_value(String support_value) {
        this.support_value = support_value;
    }

    public void setTransport(String transport) {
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

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public void setVehicle_pic(String vehicle_pic) {
        this.vehicle_pic = vehicle_pic;
    }

    public void setWith_car(String with_car) {
        this.with_car = with_car;
    }
}

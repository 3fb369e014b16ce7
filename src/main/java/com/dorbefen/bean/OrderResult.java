/*
 * Holds a summary of one order as text fields plus a receiver list and one boolean, read and
 * written only through plain accessors. Unlike OrderBean it carries driver_id and the isChecked
 * flag but omits most goods, vehicle and contact fields. The two types are unrelated, so values
 * must be copied field by field between them. It is Serializable with no serialVersionUID, so
 * field changes alter the derived id and break reading of older serialized data.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.Receiver;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {
    private String bill_no;
    private String classify;
    private String dispatch_price;
    private String driver_id;
    /**
     * The only non-String field. It defaults to false on a new instance, and its accessors
     * isChecked and setChecked give it the bean property name checked, not isChecked, which
     * matters to anything that maps properties by name.
     */
    private boolean isChecked;
    private String latitude;
    private String longitude;
    private String order_id;
    private String price;
    private String real_price;
    private String receiver_add;
    /**
     * The same list object the caller passed in; it is null until set and not copied, so outside
     * changes to the list show up here.
     */
    private List<Receiver> receivers;
    private String sender_add;
    private String state;
    private String submit_time;
    private String type;
    private String user_id;

    public String getBill_no() {
        return bill_no;
    }

    public String getClassify() {
        return classify;
    }

    public String getDispatch_price() {
        return dispatch_price;
    }

    public String getDriver_id() {
        return driver_id;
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

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getReceiver_add() {
        return receiver_add;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }

    public String getSender_add() {
        return sender_add;
    }

    public String getState() {
        return state;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    /**
     * Assigns without this., which works because the parameter is named checked and so does not
     * shadow the field isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setDispatch_price(String dispatch_price) {
        this.dispatch_price = dispatch_price;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }

    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

    public void setSender_add(String sender_add) {
        this.sender_add = sender_add;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

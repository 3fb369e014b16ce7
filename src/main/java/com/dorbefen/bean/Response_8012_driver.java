/*
 * Holds one driver record as fifteen text fields with plain accessors and no logic. Whatever a
 * setter stores, the matching getter returns unchanged, or null if it was never set.
 */
package com.dorbefen.bean;

/**
 * It is neither Serializable nor given equals or hashCode, so instances compare by identity. A
 * Serializable holder with a non-null instance in a field fails to serialize with
 * NotSerializableException.
 */
public class Response_8012_driver {
    /**
     * c_amount, c_number, c_score and t_number are text; any arithmetic needs parsing by the
     * caller, and null or non-numeric values pass through unchecked.
     */
    private String c_amount;
    private String c_number;
    private String c_score;
    private String car_no;
    private String driver_id;
    private String driver_name;
    /**
     * driving_state and state are two independent strings; setting one does not change the other,
     * and no allowed values are checked here.
     */
    private String driving_state;
    private String face_pic;
    /**
     * grade_id and grade_name are stored separately, so nothing keeps them matching each other.
     */
    private String grade_id;
    private String grade_name;
    private String mobile_no;
    /**
     * msg_unread stays a string; an unset value is null, not zero.
     */
    private String msg_unread;
    private String role;
    private String state;
    private String t_number;

    public String getC_amount() {
        return c_amount;
    }

    public String getC_number() {
        return c_number;
    }

    public String getC_score() {
        return c_score;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriving_state() {
        return driving_state;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getMsg_unread() {
        return msg_unread;
    }

    public String getRole() {
        return role;
    }

    public String getState() {
        return state;
    }

    public String getT_number() {
        return t_number;
    }

    public void setC_amount(String c_amount) {
        this.c_amount = c_amount;
    }

    public void setC_number(String c_number) {
        this.c_number = c_number;
    }

    public void setC_score(String c_score) {
        this.c_score = c_score;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setDriving_state(String driving_state) {
        this.driving_state = driving_state;
    }

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setMsg_unread(String msg_unread) {
        this.msg_unread = msg_unread;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setT_number(String t_number) {
        this.t_number = t_number;
    }
}

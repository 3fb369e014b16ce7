/*
 * Carries one driver's details for a nearby-driver list as seven text fields with plain getters
 * and setters. Nothing is parsed, checked or derived, so each getter returns exactly what its
 * setter last stored, or null if it was never set.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 附近司机信息
 */
public class NearbyDriver implements Serializable {
    private String car_no;
    private String driver_id;
    private String driver_name;
    private String face_pic;
    private String grade_name;
    /**
     * Position is kept as text, so callers must parse it before any distance or map math; a null
     * or non-numeric value passes through here unchecked.
     */
    private String latitude;
    private String longitude;

    public String getCar_no() {
        return car_no;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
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

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

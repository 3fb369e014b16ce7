/*
 * Wraps a list of driver records in a BaseResponse. Each nested Driver holds seven text fields
 * plus a final reference to a Response8071 given at construction. Driver has no no-argument
 * constructor, so anything creating one must supply that reference, which may be null. Fields in
 * both classes have no access modifier, so other classes in com.dorbefen.bean can change them
 * without the setters.
 */
package com.dorbefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取司机信息8071 网络交互实体类
 */

public class Response8071 extends BaseResponse {

    /**
     * The list object passed to setDrivers is kept as is, not copied; it is null until set.
     */
    List<Driver> drivers;

    public List<Driver> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Driver> drivers) {
        this.drivers = drivers;
    }

    /**
     * A driver of the 8071 reply, nested in Response8071.
     */
    public static class Driver implements Serializable {
        String car_name;
        String car_no;
        String driver_id;
        String face_pic;
        String mobile_no;
        String name;
        String server_count;
        final Response8071 response;

        /**
         * The only constructor; the reference it stores cannot be reassigned later.
         */
        public Driver(Response8071 response) {
            this.response = response;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getCar_no() {
            return car_no;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public String getFace_pic() {
            return face_pic;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getName() {
            return name;
        }

        public String getServer_count() {
            return server_count;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public void setFace_pic(String face_pic) {
            this.face_pic = face_pic;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServer_count(String server_count) {
            this.server_count = server_count;
        }
    }
}

/*
 * Carries a single driver record on top of BaseResponse, where Response8071 carries a list. Its
 * nested Driver has the same seven text fields and the same constructor shape. The constructor
 * takes a Response8075 that is stored in a final field, so a Driver cannot be built without
 * passing one, even if null. Fields carry no access modifier, so code in com.dorbefen.bean can
 * write them directly.
 */
package com.dorbefen.bean;

import java.io.Serializable;

public class Response8075 extends BaseResponse {

    /**
     * Null until setDriver is called; the object passed in is stored, not copied.
     */
    Driver driver;

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    /**
     * Same fields as Response8071.Driver but a separate type, so one cannot be assigned to the other.
     */
    public static class Driver implements Serializable {
        String car_name;
        String car_no;
        String driver_id;
        String face_pic;
        String mobile_no;
        String name;
        String server_count;
        final Response8075 response;

        /**
         * The only constructor; it keeps the given reply in a field that cannot be reassigned
         * afterwards.
         */
        public Driver(Response8075 response) {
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

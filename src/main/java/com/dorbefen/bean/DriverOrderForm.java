/*
 * Extends NearbyDriver with four read-only strings; order_count is kept as a string and nothing
 * here parses it into a number.
 */
package com.dorbefen.bean;

/**
 * 订单详情中的司机信息
 */
public class DriverOrderForm extends NearbyDriver {
    private String driver_auth;
    private String grade_id;
    private String mobile_no;
    private String order_count;

    public String getDriver_auth() {
        return driver_auth;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getOrder_count() {
        return order_count;
    }
}

/*
 * Read-only entry of three strings, listed by Response_8072.drivers; award stays a string and
 * nothing here parses it.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 推荐司机信息
 */
public class DriverList implements Serializable {
    private String award;
    private String mobile_no;
    private String state;

    public String getAward() {
        return award;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getState() {
        return state;
    }
}

/*
 * Adds a read-only list of DriverList entries and a state string to BaseResponse.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 推荐司机接口返回数据对象
 */
public class Response_8072 extends BaseResponse {
    private List<DriverList> drivers;
    private String state;

    public List<DriverList> getDrivers() {
        return drivers;
    }

    public String getState() {
        return state;
    }
}

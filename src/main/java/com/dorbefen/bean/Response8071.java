package com.dorbefen.bean;

import java.util.List;

/**
 * 获取司机信息8071 网络交互实体类
 */

public class Response8071 extends BaseResponse {

    /**
     * The getter and setter share this list by reference, and it may be null.
     */
    List<Response8071$Driver> drivers;

    public List<Response8071$Driver> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Response8071$Driver> drivers) {
        this.drivers = drivers;
    }
}

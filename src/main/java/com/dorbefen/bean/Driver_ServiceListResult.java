/*
 * Adds a read-only drivers list whose entries extend Response8071.Driver with a comonDriver flag.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 服务过的司机列表接口返回数据对象
 */
public class Driver_ServiceListResult extends BaseResponse {
    private List<Driver_Service> drivers;

    public List<Driver_Service> getDrivers() {
        return drivers;
    }

    /**
     * 服务过的司机：Response8071.Driver 的信息，加上是否已是常用司机
     */
    public static class Driver_Service extends Response8071.Driver {
        /**
         * Defaults to false; this class has no setter for it.
         */
        private boolean comonDriver;

        /**
         * Passes null as the single argument of the Response8071.Driver constructor.
         */
        public Driver_Service() {
            super(null);
        }

        public boolean isComonDriver() {
            return comonDriver;
        }
    }
}

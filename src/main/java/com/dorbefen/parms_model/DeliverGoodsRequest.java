/*
 * Holds the parameters of a deliver-goods request: the common version, timestamp, mac, token and
 * cmdid strings, a SystemRegisterModle system, an inner Driver with a driver_id and a type, and an
 * OrderDeliverRequest order. The system field is public while the rest are private, so system can
 * also be read or set without its accessors.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

public class DeliverGoodsRequest {
    private String version;
    private String timestamp;
    private String mac;
    private String token;
    private String cmdid;
    public SystemRegisterModle system;
    private Driver driver;
    private OrderDeliverRequest order;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public SystemRegisterModle getSystem() {
        return system;
    }

    public void setSystem(SystemRegisterModle system) {
        this.system = system;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public OrderDeliverRequest getOrder() {
        return order;
    }

    public void setOrder(OrderDeliverRequest order) {
        this.order = order;
    }

    /**
     * Driver is an inner class, not a static one, so each instance needs an enclosing
     * DeliverGoodsRequest and is created from outside as request.new Driver(). Its two fields have
     * package access.
     */
    public class Driver implements Serializable {
        String driver_id;
        String type;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

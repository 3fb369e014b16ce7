package com.dorbefen.bean;

public class Response8075 extends BaseResponse {

    /**
     * Nothing here checks that the driver's response field points back to this object.
     */
    Response8075$Driver driver;

    public Response8075$Driver getDriver() {
        return driver;
    }

    public void setDriver(Response8075$Driver driver) {
        this.driver = driver;
    }
}

/*
 * Holds one Response_8012_driver on top of BaseResponse; the public field lets callers bypass the
 * setter.
 */
package com.dorbefen.bean;

/**
 * 8012接口响应数据封装
 */
public class Response_8012 extends BaseResponse {
    public Response_8012_driver driver;

    public Response_8012_driver getDriver() {
        return driver;
    }

    public void setDriver(Response_8012_driver driver) {
        this.driver = driver;
    }
}

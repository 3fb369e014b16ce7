/*
 * Request adding one driver_id to the BaseRequest envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 司机实时位置请求
 */
public class DriverLngRequest extends BaseRequest {
    private String driver_id;

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }
}

/*
 * Adds driverCount as a string, so callers parse it before counting.
 */
package com.dorbefen.bean;

/**
 * 附近司机数量接口返回数据对象
 */
public class GetNearDriverCountResult extends BaseResponse {
    private String driverCount;

    public String getDriverCount() {
        return driverCount;
    }
}

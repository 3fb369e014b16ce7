/*
 * Adds a read-only list of NearbyDriver entries, as drivers, to BaseResponse.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 附近司机接口返回数据对象
 */
public class NearDriverResultModel extends BaseResponse {
    private List<NearbyDriver> drivers;

    public List<NearbyDriver> getDrivers() {
        return drivers;
    }
}

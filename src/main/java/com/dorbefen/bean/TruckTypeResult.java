/*
 * Response carrying a private list of VehiclesTruckBean entries, reachable only through
 * getVehicles and setVehicles.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * @function 获取车辆类型返回
 */
public class TruckTypeResult extends BaseResponse{
    private List<VehiclesTruckBean> vehicles;

    public List<VehiclesTruckBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehiclesTruckBean> vehicles) {
        this.vehicles = vehicles;
    }
}

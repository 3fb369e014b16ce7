/*
 * Adds a trajectory holding one latitude and longitude pair to BaseResponse; the nested Location
 * keeps both as strings, so callers parse them before numeric use.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 司机实时位置接口返回数据对象
 */
public class DriverLngResponse extends BaseResponse {
    private Location trajectory;

    public Location getTrajectory() {
        return trajectory;
    }

    /**
     * 司机位置
     */
    public static class Location implements Serializable {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}

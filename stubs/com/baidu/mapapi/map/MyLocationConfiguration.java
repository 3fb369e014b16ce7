// Stands in for the Baidu map SDK's MyLocationConfiguration: how the own position is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING
    }

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor icon;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.icon = icon;
    }
}

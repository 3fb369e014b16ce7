// Stands in for the Baidu search SDK's DrivingRouteLine: a route's length (m) and time (s).
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    final int distance;
    final int duration;

    DrivingRouteLine(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}

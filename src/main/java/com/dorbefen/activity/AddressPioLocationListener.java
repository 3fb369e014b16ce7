/*
 * Receives location fixes from the Baidu location SDK and centres the owning activity's map on
 * them. Each fix first decides which coordinates to use. If the reported city does not contain the
 * city name saved in preferences, the saved LONGITUDE and LATITUDE preferences replace the fix;
 * otherwise the fix's own coordinates are taken. The chosen pair is stored on the activity as
 * strings, then parsed back to doubles to set the my-location layer and animate the map to zoom
 * level 15.
 */
package com.dorbefen.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import com.dorbefen.utils.PreferenceUtils;

/**
 * 获取定位信息
 */
class AddressPioLocationListener implements BDLocationListener {
    final AddressPioActivity activity;

    AddressPioLocationListener(AddressPioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        // map view 销毁后不在处理新接收的位置
        if (bdLocation == null || activity.mapView == null) {
            return;
        }

        // A null city skips this test and falls through to the fix's own coordinates; example: a
        // fix in city A while the preference holds city B makes the saved coordinates win.
        if (bdLocation.getCity() != null && !bdLocation.getCity().contains(
                PreferenceUtils.getValue(activity.context, "CITY_NAME"))) {
            activity.longitude = PreferenceUtils.getValue(activity.context,
                    "LONGITUDE");
            activity.latitude = PreferenceUtils.getValue(activity.context,
                    "LATITUDE");
        } else {
            activity.longitude = String.valueOf(bdLocation.getLongitude());
            activity.latitude = String.valueOf(bdLocation.getLatitude());
        }

        /**
         * 更新定位图层，并用动画更新至最新定位点。
         */
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
                        Double.valueOf(activity.latitude),
                        Double.valueOf(activity.longitude)),
                15.0f);
        // Accuracy and direction are fixed constants here, not values read from bdLocation; only
        // latitude and longitude come from the chosen pair.
        final MyLocationData locData = new MyLocationData.Builder()
                .accuracy(360)
                // 方向信息，顺时针0-360
                .direction(100).latitude(Double.valueOf(activity.latitude))
                .longitude(Double.valueOf(activity.longitude)).build();
        // The map object is checked separately because mapView being alive does not by itself
        // guarantee baiduMap is set.
        if (locData != null && activity.baiduMap != null) {
            activity.baiduMap.setMyLocationData(locData);
            activity.baiduMap.animateMapStatus(msu);
        }
    }
}

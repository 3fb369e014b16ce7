/*
 * Baidu location callback for WaitForOrderActivity. Each fix sets the my-location data on the map
 * and animates the camera to the fix at zoom level 15.
 */
package com.dorbefen.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

//定位回调，将地图移动到定位到的位置
class DriverLocationListener implements BDLocationListener{
	final WaitForOrderActivity activity;
	
	DriverLocationListener(WaitForOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// With no fix or no map view there is nothing to move, so the callback returns early.
		if (bdLocation == null || activity.mapView == null) {
			return;
		}
		MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()),
				15);
		// Accuracy comes from the fix radius, and the direction is fixed at 100.
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(bdLocation.getRadius())
				.direction(100).latitude(bdLocation.getLatitude())
				.longitude(bdLocation.getLongitude()).build();
		if (locationData != null) {
			activity.baiduMap.setMyLocationData(locationData);
		}

		if (activity.baiduMap != null) {
			activity.baiduMap.animateMapStatus(msUpdate);
		}
	}
	
	
	
}

/*
 * Receives each location fix, shows it as the user's marker on the activity's map and animates the
 * map to centre on it at zoom level 15.
 */
package com.dorbefen.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class InstantLocationListener implements BDLocationListener {
	
	final OrderInstantaneityActivity activity;
	
	InstantLocationListener(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A fix that arrives with no location, or after the map view is gone, is dropped.
		if (bdLocation == null || activity.mapView == null) {
			return;
		}
		
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 15);
		// The fix's radius becomes the marker's accuracy circle, and the direction is a fixed
		// value.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(bdLocation.getRadius())
				.direction(100)
				.latitude(bdLocation.getLatitude())
				.longitude(bdLocation.getLongitude())
				.build();
		if (locData != null) {
			activity.baiduMap.setMyLocationData(locData);
		}
		if (activity.baiduMap != null) {
			activity.baiduMap.animateMapStatus(u);
		}
		
	}
}

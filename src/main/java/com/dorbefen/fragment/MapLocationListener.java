/*
 * Handles each position fix from the Baidu location client. It shows the fix as the map's
 * my-location point and animates the map to centre on it at zoom 12. It reads and changes the map
 * and map view that MapPathFragment sets up in onCreateView.
 */
package com.dorbefen.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class MapLocationListener implements BDLocationListener {
	final MapPathFragment mapFragment;

	MapLocationListener(MapPathFragment mf) {
		this.mapFragment = mf;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Fixes that arrive while the map view is not yet set are dropped.
		if (location == null || mapFragment.mapView == null)
			return;

		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
				12.0f);
		// The accuracy circle uses the fix's radius, and the direction is always 100 whatever the
		// fix reports.
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();

		if (locData != null)
			mapFragment.baiduMap.setMyLocationData(locData);
		mapFragment.baiduMap.animateMapStatus(mapstatusupdate);
	}
}

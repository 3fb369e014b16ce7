/*
 * Handles each location fix for DriverNearActivity: picks the coordinates and address to use,
 * saves them in preferences, shows an address info window, moves the map to the point and requests
 * nearby drivers. The activity's latitude field receives the longitude and its longitude field the
 * latitude, and every read below keeps that crossing.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;

import java.io.UnsupportedEncodingException;

/**
 * 定位监听器
 */
public class LocationListener implements BDLocationListener {
	final DriverNearActivity activity;

	public LocationListener(DriverNearActivity activity) {
		this.activity = activity;
	}

	// 获取定位信息的回调方法
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && activity.mapView != null
				&& activity.baiduMap != null) {
			// 判断当前位置是否在所选城市
			if (location.getCity() == null || location.getCity().contains(PreferenceUtils.getValue(activity.context, "CITY_NAME"))){
				// Used when the fix has no city or its city contains the saved CITY_NAME; e.g. a
				// fix at lat 30.5, lng 114.3 stores latitude=114.3 and longitude=30.5.
				activity.latitude = (double) location.getLongitude();
				activity.longitude = (double) location.getLatitude();
				activity.extra = location.getAddrStr();
			} else{
				// Outside the chosen city the saved coordinates are reused and extra is cleared,
				// which later suppresses the info window.
				activity.latitude = Double.valueOf(PreferenceUtils.getValue(activity.context,"LONGITUDE"));
				activity.longitude = Double.valueOf(PreferenceUtils.getValue(activity.context,"LATITUDE"));
				activity.extra = null;
			}
			// Saved only when the fix has an address; MapClickListener reads these keys back to
			// place its own window.
			if (location.getAddrStr() != null) {
				PreferenceUtils.setValue(activity.context,"LONGITUDE", String.valueOf(activity.latitude));
				PreferenceUtils.setValue(activity.context,"SEND_ADDRESS", location.getAddrStr());
				PreferenceUtils.setValue(activity.context,"LATITUDE", String.valueOf(activity.longitude));
			}

			// 创建InfoWindow展示的view
			View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_info_window_marker, null);
			TextView address = (TextView) view.findViewById(R.id.tv_info_marker);
			address.setText(location.getAddrStr());
			view.setOnClickListener(new InfoWindowClickListener(this));

			// 创建InfoWindow的位置坐标
			LatLng point = new LatLng(activity.longitude, activity.latitude);
			// 创建InfoWindow
			InfoWindow mInfoWindow = new InfoWindow(view, point, -40);

			// The window is shown only when extra is non-empty, which happens only in the in-city
			// branch with an address.
			if (!TextUtils.isEmpty(activity.extra)) {
				if (activity.baiduMap != null)
					activity.baiduMap.showInfoWindow(mInfoWindow);
			}

			// Centers on the same point at zoom 15; locData below is built in the same crossed
			// order, so it matches point.
			MapStatusUpdate mapStatusUpdate_ = MapStatusUpdateFactory
					.newLatLngZoom(point, 15);
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder().accuracy(360)
					.direction(100).latitude(activity.longitude)
					.longitude(activity.latitude).build();

			// 设置定位数据
			if (activity.baiduMap != null) {
				activity.baiduMap.setMyLocationData(locData);
				activity.baiduMap.animateMapStatus(mapStatusUpdate_);
			}
			// 获取附近司机数据
			if (activity.userId != null && !"".equals(activity.userId)) {
				try {
					// Requires a non-empty userId; the coordinates are passed as activity.latitude
					// then activity.longitude, so the longitude value goes first.
					activity.requestNearbyDrivers(activity.context,
							activity.requestCode,activity.requestDate,
							activity.userId,
							activity.cityCode, String.valueOf(activity.latitude),
							String.valueOf(activity.longitude), activity.token, activity.sign);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Reached on a null fix, or before the map view and map are set; nothing on screen
			// changes.
			LogUtils.e("没有获取位置信息------------------------------");
		}
	}

	public void onReceivePoi(BDLocation location) {
	}

}

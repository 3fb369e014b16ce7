/*
 * On any tap on the map, shows an info window with the saved SEND_ADDRESS at the saved
 * LATITUDE/LONGITUDE, ignoring the tapped point. Clicking the window opens the address picker.
 */
package com.dorbefen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.utils.PreferenceUtils;

// 地图上绘制气泡点击事件监听器
class MapClickListener implements OnMapClickListener {

	final DriverNearActivity activity;

	MapClickListener(DriverNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// 创建InfoWindow展示的view
		View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_info_window_marker, null);
		TextView address = (TextView) view.findViewById(R.id.tv_info_marker);
		// These preference keys are written by LocationListener, so the window reflects the last
		// fix that carried an address.
		address.setText(PreferenceUtils.getValue(activity.context,"SEND_ADDRESS"));
		view.setOnClickListener(new AddressPickClickListener(this));
		// 创建InfoWindow的位置坐标
		LatLng ll = new LatLng(Double.valueOf(PreferenceUtils.getValue(activity.context,"LATITUDE")),
				Double.valueOf(PreferenceUtils.getValue(activity.context,"LONGITUDE")));
		// 创建InfoWindow
		InfoWindow mInfoWindow = new InfoWindow(view, ll, -40);
		// 显示InfoWindow
		activity.baiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves POI taps unhandled by this listener.
		return false;
	}
}

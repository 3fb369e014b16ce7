/*
 * On a tap on a nearby-driver marker, fills a popup with that driver's name, plate, grade and face
 * picture and shows it above the marker. The data comes from the NearbyDriver stored in the
 * marker.
 */
package com.dorbefen.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.bean.NearbyDriver;
import com.dorbefen.view.CircleImageView;

// 地图标注物点击事件
class MarkerClickListener implements OnMarkerClickListener {
	final DriverNearActivity activity;

	MarkerClickListener(DriverNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Expects the marker's extra bundle to hold a NearbyDriver under the key "info".
		final NearbyDriver info = (NearbyDriver) marker.getExtraInfo().get(
				"info");
		View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_lnfo_window, null);
		TextView driverName = (TextView) view.findViewById(R.id.tv_driver_name);
		TextView driverCarNo = (TextView) view.findViewById(R.id.tv_driver_car_no);
		TextView driverGrade = (TextView) view.findViewById(R.id.tv_driver_grade);
		CircleImageView driverFacePic = (CircleImageView) view.findViewById(R.id.img_driver_face_pic);

		driverName.setText(info.getDriver_name());
		driverCarNo.setText(info.getCar_no());
		driverGrade.setText(info.getGrade_name());
		// The face picture is loaded through the activity's query helper, with remind_head_default
		// passed as the last argument.
		activity.query.id(driverFacePic).image(info.getFace_pic(), true, true, 0,
				R.drawable.remind_head_default);
		view.setPadding(10, 10, 10, 10);
		LatLng ll = marker.getPosition();
		InfoWindow mInfoWindow = new InfoWindow(view, ll, -135);
		// 显示InfoWindow
		activity.baiduMap.showInfoWindow(mInfoWindow);
		// Returning true marks the tap as handled by this listener.
		return true;
	}
}

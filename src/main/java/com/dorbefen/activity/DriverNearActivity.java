/*
 * Shows a map centred on the stored send location, with the user's position layer. When a response
 * of type 8018 arrives, it adds one marker per nearby driver. initView builds the signed request
 * fields, sets up the map and a location client, and opens login if no user id is stored. A picked
 * address returned for request code 6 is saved to preferences and shown as a bubble, and the
 * deliver button leads on to DeliverGoodsFirstActivity.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.NearDriverResultModel;
import com.dorbefen.bean.NearbyDriver;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Date;

public class DriverNearActivity extends NetworkBaseActivity implements
		OnClickListener, NetworkCallback {

	private BitmapDescriptor locationIcon;
	private BitmapDescriptor driverIcon;
	private LocationClient locationClient = null;
	private MyLocationConfiguration.LocationMode locationMode;
	private NearDriverResultModel driverResult;
	public Double latitude;
	public Double longitude;
	private TextView orderButton;
	private TextView deliverButton;
	private ImageView refreshButton;
	private ImageButton backButton;
	Marker driverMarker;
	private TextView titleText;
	String requestCode;
	String cityCode;
	String userId;
	String sign;
	String requestDate;
	String token;
	String extra;
	MapView mapView;
	BaiduMap baiduMap;
	Context context;
	private String appSecret;
	private LocationListener locationListener = null;
	private final String pageName = "DriverNearActivity";

	/**
	 * Reads context, so it must run after initViews has set it. The same requestDate value goes
	 * into both the date field and the sign, so the two have to be sent together.
	 */
	private void initRequestParams() {
		requestCode = "8018";
		Date date = new Date();
		requestDate = ApiConfig.millisecondFormat.format(date);
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		token = PreferenceUtils.getValue(context, "TOKEN");
		appSecret = this.getResources().getString(
				R.string.common_service_secretkey);
		// The sign is the MD5 of code, date, token and secret joined in that order; for a date D
		// and token T it hashes "8018" + D + T + secret.
		sign = Md5Utils.MD5Encode(requestCode + requestDate + token + appSecret);
		userId = PreferenceUtils.getValue(context, "USER_ID");
	}

	/**
	 * Builds the nearby-driver request from the given strings and hands it to netWorker to send.
	 */
	final void requestNearbyDrivers(Context context, String date, String sign,
			String city, String userId, String token, String longitude,
			String latitude, String extra) throws java.io.UnsupportedEncodingException {
		netWorker.startNetWork(ApiRequests2.getNearbyDriversApi(context, date,
				sign, city, userId, token, longitude, latitude, extra));
	}

	/**
	 * Uses battery-saving mode with GPS allowed, bd09ll coordinates to match the Baidu map,
	 * address lookup on and device direction off.
	 */
	private void configureLocationClient(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setProdName("SDKY");
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		locationClient.setLocOption(option);
	}

	private void initViews() {
		context = this.getBaseContext();
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("附近司机");
		backButton = (ImageButton) findViewById(R.id.title_back);
		orderButton = (TextView) findViewById(R.id.order_driver);
		deliverButton = (TextView) findViewById(R.id.deliver_goods);
		refreshButton = (ImageView) findViewById(R.id.map_refresh_icon);
		refreshButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.bdMap_driver);
		deliverButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void endNetWork(Message2 message) {
		// Only message type 8018 is handled; any other type is ignored.
		switch (message.type) {
		case 8018:
			driverIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.millcar_green_icon);// 附近司机图标
			driverResult = (NearDriverResultModel) message.payload;
			// Markers are drawn only when the result code is "0000" and a driver list is present;
			// otherwise the map is left as it is.
			if (driverResult.getResult().equals("0000") && driverResult.getDrivers() != null) {
				for (int m = 0; m < driverResult.getDrivers().size(); m++) {
					// Driver coordinates arrive as strings and are parsed with Double.valueOf, so
					// each must be numeric text.
					Double Lat = Double.valueOf(((NearbyDriver) driverResult.getDrivers()
							.get(m)).getLatitude());
					Double Lon = Double.valueOf(((NearbyDriver) driverResult.getDrivers()
							.get(m)).getLongitude());
					LatLng driverLocationLatLng = new LatLng(Lat, Lon);
					MarkerOptions driverOption = new MarkerOptions()
							.position(driverLocationLatLng).icon(driverIcon)
							.draggable(true);
					// baiduMap is null after onDestroy, so a late response adds no markers.
					if (baiduMap != null) {
						driverMarker = (Marker) (baiduMap
								.addOverlay(driverOption));
					}
					if (driverResult.getDrivers() != null && driverMarker != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("info", (Serializable) driverResult.getDrivers()
								.get(m));
						// Each marker carries its driver object in a Bundle under "info", so a
						// marker click can recover which driver it shows.
						driverMarker.setExtraInfo(bundle);
					}
				}
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_near_driver;
	}

	@Override
	public void initView() {
		// Order matters: initViews sets context and mapView, which initRequestParams and the map
		// setup below depend on.
		AppManager.getAppManager().addActivity(this);
		initViews();
		initRequestParams();
		mapView.showScaleControl(false);// 隐藏比例尺
		mapView.showZoomControls(false);// 隐藏缩放按钮
		baiduMap = mapView.getMap();
		// Centres on the LATITUDE and LONGITUDE preferences, which must already hold numeric
		// strings; onActivityResult is what stores them.
		MapStatusUpdate status = MapStatusUpdateFactory
				.newLatLng(new LatLng(Double.valueOf(PreferenceUtils.getValue(
						context, "LATITUDE")), Double
						.valueOf(PreferenceUtils.getValue(context,
								"LONGITUDE"))));
		baiduMap.setMapStatus(status);
		UiSettings settings = baiduMap.getUiSettings();
		settings.setRotateGesturesEnabled(false);
		settings.setOverlookingGesturesEnabled(false);
		/* 初始化地图设置基本参数 ---------------------------------- */
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位,默认是没有定位的
		locationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.currentloc_icon);// 自定义定位图标
		// FOLLOWING mode keeps the view on the user's fix, and false turns off the direction
		// arrow.
		locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		MyLocationConfiguration config = new MyLocationConfiguration(
				locationMode, false, locationIcon);
		baiduMap.setMyLocationConfigeration(config);// 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
		locationClient = new LocationClient(this.getBaseContext());
		locationListener = new LocationListener(this);
		locationClient.registerLocationListener(locationListener);
		configureLocationClient(locationClient);
		// start must come before requestLocation, which asks for an immediate fix; the refresh
		// button repeats that request.
		locationClient.start();
		locationClient.requestLocation();
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		// userId comes from initRequestParams. When it is missing or empty the login screen opens
		// on top, after the map is already set up.
		if (userId == null || "".equals(userId)) {
			 startActivity(new Intent(context, LoginActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 6 with RESULT_OK is handled. The returned latitude, longitude and
		// address replace the stored send address and map centre, so initView uses them next time.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			String lat = data.getStringExtra("latitude");
			String lon = data.getStringExtra("longitude");
			String address = data.getStringExtra("address");
			PreferenceUtils.setValue(context, "SEND_ADDRESS", address);
			PreferenceUtils.setValue(context, "LATITUDE", lat);
			PreferenceUtils.setValue(context, "LONGITUDE", lon);
			MyLocationData locationData = new MyLocationData.Builder()
					.direction(100)
					.latitude(
							Double.valueOf(data.getStringExtra("latitude")))
					.longitude(
							Double.valueOf(data.getStringExtra("longitude")))
					.build();
			// Preferences are already saved at this point, so a destroyed map only skips the
			// display, and in that case super is not called.
			if (null == baiduMap) {
				return;
			}
			baiduMap.setMyLocationData(locationData);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.map_addr_bubble, null);
			TextView addrText = (TextView) view
					.findViewById(R.id.text_view_addr_bubble);
			addrText.setText(address);
			view.setOnClickListener(new AddressClickListener(this));
			LatLng ll = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
			InfoWindow infoWindow = new InfoWindow(view, ll, -40);
			baiduMap.showInfoWindow(infoWindow);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_refresh_icon:
			// Refresh asks for a new fix only when the client exists and has been started.
			if (locationClient != null && locationClient.isStarted()) {

				locationClient.requestLocation();
			}
			break;
		case R.id.order_driver:
			// USER_ID is read again so a login done after initView counts; when a user is logged
			// in, this button does nothing further.
			userId = PreferenceUtils.getValue(context, "USER_ID");
			if (userId == null || "".equals(userId)) {
				ToastUtils.showShortToast(context, "请先登录");
				startActivity(new Intent(context, LoginActivity.class));
			}
			break;
		case R.id.deliver_goods:
			userId = PreferenceUtils.getValue(context, "USER_ID");
			if (userId == null || "".equals(userId)) {
				ToastUtils.showShortToast(context, "请先登录");
				startActivity(new Intent(context, LoginActivity.class));
			}else{
				// Type "1" is passed to the next screen, and this one finishes so back does not
				// return to the map.
				Intent intent = new Intent(this,DeliverGoodsFirstActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
				finish();
			}			
			break;		
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped and the layer disabled before the map is destroyed.
		// Setting baiduMap to null makes endNetWork and onActivityResult skip map work afterwards.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		baiduMap = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Map pause is forwarded after super.onPause, mirroring the resume call that runs before
		// super.onResume.
		mapView.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
		mapView.onResume();
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

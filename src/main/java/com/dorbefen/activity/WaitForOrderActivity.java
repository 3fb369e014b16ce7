/*
 * Shows the waiting screen for a submitted order. It centers a map on the order's start position
 * taken from the intent, adds markers for nearby drivers returned by a signed 8018 request, and
 * shows an info window anchored at the start marker. A daemon timer ticks once a second from the
 * time elapsed since submit_time. Cancelling goes through a confirm dialog, and an 8016 response
 * with result "0000" closes the screen with RESULT_OK. The broadcast receiver and timer set up in
 * initView are released in onDestroy.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CancelOrderResult;
import com.dorbefen.bean.ManualOrderResponse;
import com.dorbefen.bean.NearDriverResultModel;
import com.dorbefen.bean.NearbyDriver;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ConfirmDialog;
import com.dorbefen.view.RiseNumberTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待接单界面
 */

public class WaitForOrderActivity extends NetworkBaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	TextView cancelButton;

	/**
	 * Overwritten in initView, so the 8018 signature uses the time the screen was set up.
	 */
	private String timeStamp = TimeUtils.getTimeStamp();
	private String userId;
	private String versionName;
	private String token;
	private String secretKey;
	private String requestType;
	private String sign;
	private String latitude;
	private String longitude;
	private String cityCode;
	private ManualOrderResponse manualOrderResponse;
	private CancelOrderResult cancelResult;

	private FinishOrderReceiver finishReceiver;

	private final String pageName = "WaitForOrderActivity";

	private boolean isFirst = true;


	BaiduMap baiduMap;
	
	@Override
	public int getLayoutId() {

		return R.layout.activity_wait_for_order;
	}

	MapView mapView;
	private LatLng userPosition;
	LatLng driverPosition;
	
	private LocationClient locationClient;

	private NearDriverResultModel nearDriverResult;
	private BitmapDescriptor orderIcon;

	private Marker driverMarker;

	private MapStatusUpdate mapStatusUpdate;

	private OverlayOptions userMarkerOptions;

	private MyLocationConfiguration.LocationMode locationMode;

	private BitmapDescriptor locationIcon;

	View infoWindowView;

	InfoWindow infoWindow;

	ConfirmDialog cancelDialog;

	private View infoWindowContent;
	Context context;

	String orderId;
	
	private String submitTime;

	TextView timeText;
	Handler handler;
	Timer timer;
	/**
	 * Seconds since the order was submitted. initView seeds it, and formatTime turns it into
	 * mm:ss, for example 90 becomes "01:30".
	 */
	int elapsedSeconds = 0;
	private LinearLayout timeLayout;
	private LinearLayout driverLayout;
	private RiseNumberTextView riseNumberView;
	private View waitingInfoView;
	
	@Override
	public void initView() {
		context = getBaseContext();
		AppManager.getAppManager().addActivity(this);

		infoWindowContent = LayoutInflater.from(context).inflate(
				R.layout.layout_wait_order, null);
		timeText = (TextView) infoWindowContent.findViewById(R.id.time_text);
		riseNumberView = (RiseNumberTextView) infoWindowContent.findViewById(R.id.rise_number_view);
		timeLayout = (LinearLayout) infoWindowContent.findViewById(R.id.time_layout);
		driverLayout = (LinearLayout) infoWindowContent.findViewById(R.id.info_driver_layout);
		
		// 获取信息窗口的布局
		infoWindowView = LayoutInflater.from(context).inflate(
				R.layout.layout_wait_order_call, null);
		waitingInfoView = LayoutInflater.from(context).inflate(
				R.layout.layout_wait_order_less, null);
		
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		versionName = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		secretKey = getString(R.string.app_secret);
		requestType = "8018";
		// This signature covers only the 8018 nearby-driver request; the cancel request receives
		// its own sign argument.
		sign = Md5Utils.MD5Encode(requestType + timeStamp + token + secretKey);
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		orderId = getIntent().getStringExtra("order_id");
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		submitTime = getIntent().getStringExtra("submit_time");
		
		Date now = new Date(); 
		Date submit = null;
		try {
			submit = ApiConfig.dateTimeFormat.parse(submitTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The millisecond difference is scaled by 0.001 and truncated, so 45,700 ms gives 45
		// seconds.
		double t = now.getTime() - submit.getTime();
		elapsedSeconds = (int) (t * 0.001);
		// Passing true makes a daemon timer. timerTask is a field initializer, so it already
		// exists here. The first tick comes after 1 s and then every second until onDestroy
		// cancels the timer.
		timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);
		handler = new WaitCountHandler(this);
		// 定义百度地图
		mapView = (MapView) findViewById(R.id.map);

		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		// 获取百度地图对象
		baiduMap = mapView.getMap();
		UiSettings settings = baiduMap.getUiSettings();
		settings.setRotateGesturesEnabled(false);
		settings.setOverlookingGesturesEnabled(false);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		
		locationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.map_location_icon);
		locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
				locationMode, false, locationIcon);
		baiduMap.setMyLocationConfigeration(myLocationConfiguration);
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new DriverLocationListener(this));

		// 设定中心点坐标
		userPosition = new LatLng(Double.valueOf(latitude),
				Double.valueOf(longitude));
		// The start marker built from the intent coordinates is the anchor for every info window
		// on this screen.
		orderIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.map_start_icon);
		userMarkerOptions = new MarkerOptions().position(userPosition)
				.icon(orderIcon).draggable(true);

		backButton = (ImageButton) findViewById(R.id.titlebar_back_imgbtn);
		titleText = (TextView) findViewById(R.id.titlebar_title_txt);
		cancelButton = (TextView) findViewById(R.id.titlebar_right_txt);
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();

		titleText.setText("等待接单");
		cancelButton.setText("取消订单");
		cancelButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userPosition, 15.0f);
		baiduMap.setMapStatus(mapStatusUpdate);

		// driverMarker first holds the start marker, and its position is read below as the info
		// window anchor. Later 8018 responses point the field at driver markers, but
		// driverPosition keeps the start position.
		driverMarker = (Marker) (baiduMap.addOverlay(userMarkerOptions));
		try {
			requestNearbyDrivers(context, requestType, timeStamp, userId,
					cityCode, String.valueOf(longitude),
					String.valueOf(latitude), token, sign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		driverPosition = driverMarker.getPosition();


		// With HomeActivity.driverCount at 9 or more, the rising-number window counts up to that
		// number. The count runs for 300 ms if at least 30 s have already passed since submission,
		// for example on reopening 40 s later, and otherwise for 30000 ms.
		if (HomeActivity.driverCount >= 9) {

			infoWindow = new InfoWindow(infoWindowContent, driverPosition, -120);
			riseNumberView.withNumber(HomeActivity.driverCount);
			
			if (elapsedSeconds >= 30) {
				riseNumberView.setDuration(300);
			} else {
				riseNumberView.setDuration(30000);
			}
			
			riseNumberView.start();
		} else {
			infoWindow = new InfoWindow(waitingInfoView, driverPosition, -120);

		}
		baiduMap.showInfoWindow(infoWindow);

		configureLocation(locationClient);

		finishReceiver = new FinishOrderReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The receiver is registered here and unregistered in onDestroy, so the two methods must
		// stay paired. The action string must match the one the sender broadcasts.
		filter.addAction("android.intent.action.FINISHWAITORDER");
		registerReceiver(finishReceiver, filter);

	}

	/**
	 * Only forwards its arguments to netWorker; the reply arrives in endNetWork as type 8018.
	 */
	private void requestNearbyDrivers(Context context2, String requestType2,
			String timeStamp2, String userId2, String cityCode2,
			String longitude2, String latitude2, String token2, String sign2)
			throws UnsupportedEncodingException {

		netWorker.startNetWork(ApiRequests2.getNearbyDriversApi(context2,
				requestType2, timeStamp2, userId2, cityCode2, longitude2,
				latitude2, token2, sign2));

	}

	/**
	 * Asks for bd09ll coordinates so location results match the coordinate system of the Baidu
	 * map. It also turns on GPS and uses battery-saving mode.
	 */
	private void configureLocation(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// 设置定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		// 返回的定位结果是百度经纬度
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
	}

	/**
	 * The dialog and its keep and confirm listeners are built once and cached; later calls reuse
	 * the same instance through show().
	 */
	private void showCancelDialog(String uid) {

		if (cancelDialog == null) {
			cancelDialog = new ConfirmDialog(this, uid);
			cancelDialog.hideTitle();
			cancelDialog.setContent("是否取消订单（12小时内取消次数大于5次，当天将禁止下单）");
			cancelDialog.setNegativeButton(new KeepOrderListener(this));
			cancelDialog.setPositiveButton(new CancelOrderConfirmListener(this));
		} else {
			cancelDialog.show();
		}

	}

	/**
	 * The reply arrives in endNetWork as type 8016. If UnsupportedEncodingException is thrown, it
	 * is only logged and no request goes out.
	 */
	final <T> void requestCancelOrder(String type, String timeStamp,
			String userId, String version, String token, String appId, String sign,
			String orderId){

		try {
			netWorker.startNetWork(ApiRequests2.getCancelOrderApi(type,
					timeStamp, userId, version, token, appId, sign, orderId));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.titlebar_back_imgbtn:
			// Returns RESULT_OK with an empty intent, the same result that onBackPressed and a
			// successful cancel return.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.titlebar_right_txt:
			showCancelDialog(null);
			break;
		}

	}

	@Override
	public void endNetWork(Message2 message) {

		switch (message.type) {
		// Replaces the current info window with the call layout, still anchored at the start
		// position.
		case 2:
			manualOrderResponse = (ManualOrderResponse) message.payload;
			infoWindow = new InfoWindow(infoWindowView, driverPosition, -120);
			baiduMap.showInfoWindow(infoWindow);

			break;

		case 8016:
			cancelResult = (CancelOrderResult) message.payload;
			// Only result "0000" shows the message and closes the screen; any other result leaves
			// the screen as it is without feedback.
			if (cancelResult.getResult().equals("0000")) {
				ToastUtils.showShortToast(context,
						cancelResult.getMessage());
				setResult(RESULT_OK, new Intent());
				finish();
			}
			break;

		case 8018:
			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.map_driver_icon);
			nearDriverResult = (NearDriverResultModel) message.payload;
			if (nearDriverResult.getResult().equals("0000")) {
				if (nearDriverResult.getDrivers() != null) {

					// Each driver's string coordinates are parsed into a marker with the driver
					// icon. Markers are only ever added in this class, so repeated 8018 responses
					// add to those already on the map.
					for (int i = 0; i < nearDriverResult.getDrivers().size(); i++) {
						Double latitude2 = Double
								.valueOf(((NearbyDriver) nearDriverResult.getDrivers().get(i))
										.getLatitude());
						Double longtitude = Double
								.valueOf(((NearbyDriver) nearDriverResult.getDrivers().get(i))
										.getLongitude());

						LatLng ll = new LatLng(latitude2, longtitude);

						OverlayOptions options = new MarkerOptions()
								.position(ll).icon(icon).draggable(true);
						if (baiduMap != null) {

							driverMarker = (Marker) (baiduMap
									.addOverlay(options));
						}

					}

				}

			}

			break;
		}
	}

	/**
	 * For 75 seconds: minute 1, second 15, giving "01:15". For 9: "00:09". Minutes have no cap, so
	 * 3600 gives "60:00".
	 */
	String formatTime(int time) {

		int minute = 0;
		int second = time;
        
		if(time>=60)
		
		{
			
			minute=time/60;
			
			second=time%60;
			
		}

		return padTwoDigits(minute) + ":" + padTwoDigits(second);
	}

	private String padTwoDigits(int n) {
		return n < 10 ? "0" + n : n + "";
	}

	@Override
	protected void onDestroy() {

		// Releases the timer and receiver that initView created, which assumes initView ran before
		// the activity is destroyed.
		timer.cancel();

		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	TimerTask timerTask = new WaitTickTask(this);

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent());
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Page analytics are keyed by pageName, and each onPageEnd here pairs with onPageStart in
		// onResume.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(WaitForOrderActivity.this);
		super.onPause();
	}

	@Override
	protected void onResume() {

		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(WaitForOrderActivity.this);
		super.onResume();
	}

}

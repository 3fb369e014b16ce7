/*
 * Shows the driver who accepted an order on a Baidu map and lets the user cancel the order, call
 * the driver or start a new order. onCreate reads signing values and the order id, centres the map
 * on a stored position, starts location updates and sends the order-detail request (code 8022).
 * The network layer answers through endNetWork, keyed by request code: 8022 fills the driver
 * labels and places markers, and 8016 reports the cancel outcome. The cancel request reuses the
 * timestamp, user id and token captured once in initViews, so initViews must run before any
 * request.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CancelOrderResult;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class ReceivedPromptActivity extends NetworkBaseActivity implements View.OnClickListener {

	/**
	 * Set to this activity in initViews; the toasts and intents use it as their context.
	 */
	Context context;
	private ImageButton backButton;
	private TextView titleView, phoneView, carNoView;
	private TextView continueButton, cancelButton;
	MapView mapView;
	public LocationClient locationClient = null;
	BaiduMap baiduMap;
	private ImageView locateView;
	private BitmapDescriptor myLocationIcon, orderIcon, driverIcon, receiverIcon;
	private LatLng orderLatLng, driverLatLng, receiverLatLng;
	private MyLocationConfiguration.LocationMode locationMode;
	private OverlayOptions orderOverlay, driverOverlay, receiverOverlay;
	private TextView driverNameView;
	private OrderFormResult orderForm;
	CustomDialog dialog;
	String apiCode, clientType, timeStamp, userId, appVersion, token, sign,
			signSecret, orderId, orderType, remark;
	private CancelOrderResult cancelResult;
	/**
	 * Latest fix from the location listener, stored as boxed Double values, so both stay null
	 * until the first fix arrives.
	 */
	public Double latitude, longitude;
	private final String tag = "ReceivedPromptActivity";

	/** 获取界面控件 */
	private void initViews() {
		// Besides binding views, this fills every request field, so onCreate must call it before
		// the map setup (mapView is found here) and before requestOrderDetail.
		this.context = this;
		this.apiCode = "8022";
		this.clientType = "1";
		this.timeStamp = TimeUtils.getTimeStamp();

		this.userId = PreferenceUtils.getValue(context, "USER_ID");
		this.appVersion = AppUtils.getVersion(this);
		this.token = PreferenceUtils.getValue(context, "TOKEN");
		this.signSecret = getResources().getString(R.string.save_key);
		Intent intent = this.getIntent();
		orderId = intent.getStringExtra("order_id");
		// The signature covers apiCode, timeStamp, token and the secret in that order, so a change
		// to any of these after this line leaves sign stale for requestOrderDetail.
		this.sign = Md5Utils.MD5Encode(this.apiCode + this.timeStamp
				+ this.token + this.signSecret);
		driverNameView = (TextView) this.findViewById(R.id.driver_name);
		carNoView = (TextView) this.findViewById(R.id.truck_no);
		phoneView = (TextView) this.findViewById(R.id.phone_view);
		backButton = (ImageButton) this.findViewById(R.id.back_button);
		titleView = (TextView) this.findViewById(R.id.middle_title_view);
		continueButton = (TextView) this.findViewById(R.id.compelete_button);
		cancelButton = (TextView) this.findViewById(R.id.cancel_view);
		locateView = (ImageView) findViewById(R.id.location_button);
		mapView = (MapView) findViewById(R.id.map_view);

		titleView.setText("示例速递");
		continueButton.setVisibility(View.VISIBLE);
		continueButton.setText("继续发单");
		phoneView.setOnClickListener(this);
		locateView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	/** 配置定位参数 */
	private void configureLocation(LocationClient locationClient) {
		// Asks for GPS, battery-saving mode, bd09ll coordinates and address data, then hands the
		// option to the client passed in.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		// The span is in milliseconds, so 50000000 is about 13.9 hours; in practice new fixes come
		// from the requestLocation calls in onCreate and on the locate button.
		option.setScanSpan(50000000); // 设置发起定位请求的间隔时间
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	/***************
	 * 创建取消订单确认框
	 **************/
	private void showCancelDialog(String confirmId) {
		// The dialog is built only on the first call, so confirmId is used only then, and later
		// calls reuse the same dialog and listeners; onClick calls show() right after.
		if (null == dialog) {
			dialog = new CustomDialog(this,
					confirmId);
			dialog.hideTitle();
			dialog.setContent("是否取消订单");
			dialog.setNegativeButton(
					new CustomDialog.ResultListener() {
						@Override
						public void onClick() {
							dialog.dismiss();
						}
					}); 
			// Confirming closes the dialog and sends the cancel; the result comes back through
			// endNetWork under 8016.
			dialog.setPositiveButton(new CustomDialog.ResultListener() {

				@Override
				public void onClick() {
					dialog.dismiss();
					cancelOrder(apiCode, timeStamp, userId, clientType,
							orderId, orderType, appVersion, token);
				}
			});
		}
	}

	/** 取消订单 */
	@SuppressWarnings("unchecked")
	final <T> void cancelOrder(String apiCode, String timestamp, String user_id,
			String client_type, String order_id, String order_type,
			String app_version, String token) {
		try {
			// The cancel is cmdid 8016 (apiCode holds the detail's 8022); version and token in their slots.
			netWorker.startNetWork(ApiRequests2.getCancelOrderApi("8016",
					timestamp, user_id, client_type, order_id, app_version, token,
					remark));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/** 查询订单详情 */
	private <T> void requestOrderDetail(String apiCode, String timestamp,
			String user_id, String client_type, String order_id, String order_type,
			String app_version, String token, String sign) {
		try {
			// The reply arrives in endNetWork under code 8022; an encoding failure while building
			// the request is only printed, and the screen keeps its empty labels.
			netWorker.startNetWork(ApiRequests2
					.getOrderDetailApi(apiCode, timestamp, user_id, client_type,
							order_id, order_type, app_version, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		initViews();
		this.baiduMap = mapView.getMap();
		this.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		this.baiduMap.setMyLocationEnabled(true);
		// Double.valueOf throws if either stored preference is missing or not numeric, so a
		// position must already be saved before this screen opens.
		LatLng mapCenter = new LatLng(Double.valueOf(PreferenceUtils.getValue(
				context, "LATITUDE")), Double.valueOf(PreferenceUtils
				.getValue(context, "LONGITUDE")));
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory
				.newLatLng(mapCenter);
		this.baiduMap.setMapStatus(mapUpdate);
		this.myLocationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_geo);

		// FOLLOWING keeps the map on the user's own position marker, drawn with icon_geo, and the
		// false argument turns off direction display.
		this.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		MyLocationConfiguration configuration = new MyLocationConfiguration(
				locationMode, false, myLocationIcon);
		this.baiduMap.setMyLocationConfigeration(configuration);
		// 使用定位服务的自定义配置参数
		this.locationClient = new LocationClient(getBaseContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// onDestroy sets baiduMap to null first, so a fix that arrives after that is
				// dropped here.
				if (location == null || baiduMap == null) {
					return;
				}
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(latitude).longitude(longitude).build();
				baiduMap.setMyLocationData(locData);
				LatLng ll = new LatLng(latitude, longitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				// Every fix animates the map to the user, so the view can move away from the
				// driver and order markers added later.
				baiduMap.animateMapStatus(u);
			}
		});
		configureLocation(locationClient);
		locationClient.start();
		locationClient.requestLocation();
		requestOrderDetail(apiCode, timeStamp, userId, clientType, orderId,
				orderType, appVersion, token, sign);
	}

	/** 处理订单详情与取消订单的请求结果 */
	@SuppressWarnings("unchecked")
	@Override
	public void endNetWork(Message2 event) {
		switch (event.type) {
		case 8022:
			// Markers are drawn only while the map is alive and the result code is "0000"; any
			// other result leaves the labels and map unchanged without a message.
			orderForm = (OrderFormResult) event.payload;
			if (baiduMap != null) {
				if (orderForm.getResult().equals("0000")) {
					driverNameView.setText(orderForm.getDriver()
							.getDriver_name()
							+ "师傅接单了");
					phoneView.setText(orderForm.getDriver().getMobile_no());
					carNoView.setText("车牌：" + orderForm.getDriver().getCar_no());
					// Driver and order coordinates are parsed without empty checks, so a blank or
					// non-numeric value throws here, unlike the receiver coordinates below.
					driverLatLng = new LatLng(Double.parseDouble(orderForm
							.getDriver().getLatitude()), Double
							.parseDouble(orderForm.getDriver().getLongitude()));
					driverIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_order_going);
					driverOverlay = new MarkerOptions().position(driverLatLng)
							.icon(driverIcon);
					baiduMap.addOverlay(driverOverlay);
					orderLatLng = new LatLng(Double.parseDouble(orderForm
							.getOrder().getLatitude()), Double
							.parseDouble(orderForm.getOrder().getLongitude()));
					orderIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_start);
					orderOverlay = new MarkerOptions().position(orderLatLng)
							.icon(orderIcon);
					baiduMap.addOverlay(orderOverlay);
					receiverIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_end);
					// Classify "4" carries a list of receivers, each getting an end marker with
					// the shared receiverIcon. For example, three receivers give three end
					// markers, plus the driver and start markers, for five overlays.
					if (orderForm.getOrder().getClassify().equals("4")) {
						for (int i = 0; i < orderForm.getOrder().getReceivers()
								.size(); i++) {
							receiverLatLng = new LatLng(Double
									.parseDouble(orderForm.getOrder()
											.getReceivers().get(i)
											.getR_latitude()), Double
									.parseDouble(orderForm.getOrder()
											.getReceivers().get(i)
											.getR_longitude()));
							receiverOverlay = new MarkerOptions().position(
									receiverLatLng).icon(receiverIcon);
							baiduMap.addOverlay(receiverOverlay);
						}
					} else {
						// Other order types have a single receiver, drawn only when both
						// coordinates are non-empty, so an order without a destination still shows
						// the driver and start markers.
						if (!TextUtils.isEmpty(orderForm.getOrder()
								.getR_latitude())
								&& !TextUtils.isEmpty(orderForm.getOrder()
										.getR_longitude())) {

							receiverLatLng = new LatLng(Double
									.parseDouble(orderForm.getOrder()
											.getR_latitude()), Double
									.parseDouble(orderForm.getOrder()
											.getR_longitude()));

							OverlayOptions perOverlay = new MarkerOptions()
									.position(receiverLatLng).icon(
											receiverIcon);
							baiduMap.addOverlay(perOverlay);

						}
					}
				}
			}
			break;
		case 8016:
			cancelResult = (CancelOrderResult) event.payload;
			// The server message is shown in both cases; only "0000" hides the cancel button and
			// closes the screen.
			if (cancelResult.getResult().equals("0000")) {
				ToastUtils.showShortToast(context,
						cancelResult.getMessage());
				cancelButton.setVisibility(View.GONE);
				finish();
			} else {
				ToastUtils.showShortToast(context,
						cancelResult.getMessage());
			}
			break;
		}
	}


	@Override
	public void initView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.compelete_button:
			// The new order flow starts with type "1", and this screen closes so that Back does
			// not return to it.
			Intent intent = new Intent(context,
					DeliverGoodsFirstActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			finish();
			break;
		case R.id.location_button:
			// Asks for a single new fix, which goes through the listener registered in onCreate.
			locationClient.requestLocation();
			break;
		case R.id.cancel_view:
			showCancelDialog(null);
			dialog.show();
			break;
		case R.id.phone_view:
			// Dials the number the 8022 handler wrote into phoneView; ACTION_CALL places the call
			// directly, so the app needs the CALL_PHONE permission.
			Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneView.getText().toString().trim()));
			startActivity(call);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing baiduMap before stopping the client makes late location callbacks and late 8022
		// replies skip the map. The map view is destroyed before super.onDestroy.
		baiduMap = null;
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Forwards the pause to the MapView and closes this page's Umeng analytics timing, which
		// onResume opens with the same page name.
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd("ReceivedPromptActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart("ReceivedPromptActivity");
		MobclickAgent.onResume(this);
	}
}

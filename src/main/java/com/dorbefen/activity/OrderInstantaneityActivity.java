/*
 * Tracks an order that is under way: it loads the order's details, then the assigned driver's
 * position, marks both on a map and asks for a driving route to show distance and time. initView
 * sets up the views and map, calls loadOrderParams to fill the signed request fields, and starts
 * the order-detail request. endNetWork handles each response by type: the order detail (8022)
 * chains a driver-location request (0), that one places markers and starts a route search, and
 * onGetDrivingRouteResult writes the figures into the info window. A cancel response (8016) closes
 * the page on success, and onDestroy tears down the poller, receivers, location client and route
 * search.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CancelOrderResult;
import com.dorbefen.bean.DriverLngResponse;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CircleImageView;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class OrderInstantaneityActivity extends NetworkBaseActivity implements OnClickListener,OnGetRoutePlanResultListener {
	
	/**
	 * Set to this activity in initView; used for toasts, preference reads, AQuery and inflating
	 * the info window.
	 */
	private Context context;
	private String apiCode;
	/**
	 * Computed once in loadOrderParams; both signatures and the later driver-location request
	 * reuse this same value.
	 */
	String timeStamp;
	private AQuery query3;
	private BitmapDescriptor myLocationIcon;
	private MyLocationConfiguration.LocationMode locationMode;
	private LocationClient locationClient;
	
	private BitmapDescriptor driverIcon;
	private DriverLngResponse driverLocation;
	private CircleImageView driverAvatar;

	String userId;
	String clientType;
	String orderId;
	String appVersion;
	String token;
	private String appSecret;
	String signSalt;
	/**
	 * Signs the order-detail request and includes the API code; tokenSign below omits it and signs
	 * the driver-location request.
	 */
	private String sign;
	String tokenSign;
	OrderFormResult orderForm;
	private BitmapDescriptor pickupIcon;
	private BitmapDescriptor destIcon;
	private OverlayOptions driverMarkerOptions;
	private LatLng originLatLng;
	String driverId;
	ConfirmDialog dialog;
	private CancelOrderResult cancelResult;
	
	private ImageButton backButton;
	TextView statusText;
	MapView mapView;
	private TextView driverName;
	private TextView carNo;
	private TextView orderCount;
	private ImageView callButton;
	TextView cancelButton;
	private TextView deliverButton;
	private ImageView locateButton;

	TextView tipText;
	Handler handler;
	Runnable refreshTask;
	String orderState;
	TextView cancelOrderButton;
	TextView distanceLabel;
	TextView distanceValue;
	MapStatusUpdate initialStatus;
	BaiduMap baiduMap;
	OrderStateReceiver deliveryReceiver;
	Marker driverMarker; //定位点
	/**
	 * Start of the route search; set only after a driver position with both coordinates arrives.
	 */
	PlanNode driverNode=null; //司机位置点
	RoutePlanSearch routeSearch; //路线规划
	/**
	 * Route target; stays null when the order is not in state 3 and has no receiver coordinates,
	 * which suppresses both the info window and the route search.
	 */
	PlanNode orderNode=null; //目标点
	/**
	 * Rounds to a whole number with no grouping; used for minutes.
	 */
	DecimalFormat intFormat = new DecimalFormat("######0");
	/**
	 * Keeps one decimal place; e.g. 12345 m times 0.001 formats as "12.3".
	 */
	DecimalFormat decimalFormat=new DecimalFormat("######0.0");
	TextView durationLabel;
	TextView durationValue;
	private String distanceText;
	private String durationText;
	InfoWindow infoWindow;
	private LatLng orderLatLng; //发货地位置
	/**
	 * Set when the order detail arrives; checked with driverLocated before a route search is
	 * started.
	 */
	private boolean orderLoaded; //订单信息是否加载
	private boolean driverLocated; //司机位置是否加载
	private View infoWindowView;
	private ImageView gradeIcon;
	private LinearLayout starsLayout;
	/**
	 * Screen width in pixels, read in initView; picks the info window offset.
	 */
	int screenWidth;
	Double receiverLat;
	Double receiverLng;
	private LatLng receiverLatLng;
	OrderJumpReceiver getGoodsReceiver;
	private final String pageName="OrderInstantaneityActivity";
	/**
	 * Tracks whether the page is in the foreground; onResume and onPause toggle it, and the
	 * order-detail response also sets it to true.
	 */
	private boolean resumed=false;
	
	/**
	 * 进入页面加载订单参数
	 */
	private void loadOrderParams(){
		// The order-detail response is handled in endNetWork under the same code, 8022.
		apiCode="8022";
		timeStamp=com.dorbefen.utils.TimeUtils.getTimeStamp();						
		userId=PreferenceUtils.getValue(context,"USER_ID");
		clientType="1";
		
		appVersion=AppUtils.getVersion(this);
		token=PreferenceUtils.getValue(context,"TOKEN");
		appSecret=getResources().getString(R.string.app_secret);
		signSalt=getResources().getString(R.string.signSalt);
		// MD5 of the concatenation in this exact order: API code, time stamp, token, app secret.
		sign=Md5Utils.MD5Encode(apiCode + timeStamp+token+appSecret);
		tokenSign=Md5Utils.MD5Encode(timeStamp+token+appSecret);
		// Caller must pass the order id as the "order_id" extra; it is sent as-is in the detail
		// and cancel requests.
		orderId=getIntent().getStringExtra("order_id");
	}
	
	/**
	 * 设置baidu定位属性
	 * @param mLocClient
	 */
	private void setLocationOption(LocationClient mLocClient){

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// bd09ll is the coordinate frame the map uses, so located points line up with the markers.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Mirrors onResume so the page analytics start and end calls stay paired.
		resumed=false;
		MobclickAgent.onPageEnd(pageName); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed=true;
		MobclickAgent.onPageStart(pageName); //统计页面

	}
	/**
	 * 弹出取消订单对话框
	 */
	private void showCancelDialog(String driverPhoneNo){
		// The dialog is built once with its retry and submit listeners and reused; the else branch
		// shows the existing instance.
		if(dialog==null){
			dialog=new ConfirmDialog(OrderInstantaneityActivity.this, driverPhoneNo);
			dialog.hideTitle();
			dialog.setContent("是否取消订单（12小时内取消次数大于5次，当天将禁止下单）");
			dialog.setNegativeButton(new OrderInstantaneityRetryListener(OrderInstantaneityActivity.this));
			dialog.setPositiveButton(new OrderInstantaneitySubmitListener(OrderInstantaneityActivity.this));
		}else{
			dialog.show();
		}
	}
	
	/**
	 * 请求司机位置 
	 */
	@SuppressWarnings("unchecked")
	final <T> void requestDriverLocation(String appVersion,String token,String sign,String timeStamp,String driverId){
		// The response comes back through endNetWork as message type 0, where markers are drawn
		// and the route search starts.
		netWorker.startNetWork(ApiRequests2.getDriverLng(appVersion,token, sign, timeStamp,driverId));
	}
	
	/**
	 *取消订单
	 */
	@SuppressWarnings("unchecked")
	final <T> void requestCancelOrder(String apiCode,String timeStamp,String userId,String clientType,String orderId,String appVersion,String token,String sign){
		// If encoding the parameters throws, only the stack trace is printed and no request is
		// sent.
		try {
			netWorker.startNetWork(ApiRequests2.getCancelOrderApi(apiCode, timeStamp, userId, clientType,orderId,appVersion, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求订单详情
	 */
	@SuppressWarnings("unchecked")
	private <T> void requestOrderDetail(String apiCode,String timeStamp,String userId,String clientType,String orderId,String channelId,String appVersion,String token,String sign){
		try {
			// initView passes null for channelId; the response is handled in endNetWork case 8022.
			netWorker.startNetWork(ApiRequests2.getOrderDetailApi(apiCode, timeStamp, userId, clientType, orderId, channelId, appVersion, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void endNetWork(Message2 message2) {
		// Dispatches on the response type: 8022 is order detail, 8016 is cancellation, 0 is driver
		// location.
		switch (message2.type) {
		case 8022:
			// Marked before the driver-location request so that case 0 sees the order as loaded
			// when it decides on the route search.
			orderLoaded=true;
			orderForm = (OrderFormResult) message2.payload;
			driverId=orderForm.getDriver().getDriver_id();
			resumed=true;
			// Chained here because the driver id is only known once the order detail is in; it is
			// signed with tokenSign, not sign.
			requestDriverLocation(appVersion, token, tokenSign, timeStamp, driverId);
			
			query3.id(driverAvatar).image(orderForm.getDriver().getFace_pic(),true,true);
			driverName.setText(orderForm.getDriver().getDriver_name());
			// Grade ids 5 to 8 map to grade1 through grade4; any other number leaves the icon
			// unchanged, and a non-numeric id makes parseInt throw.
			switch (Integer.parseInt(orderForm.getDriver().getGrade_id())) {
			case 5:
				gradeIcon.setBackgroundResource(R.drawable.grade1);
				break;
			case 6:
				gradeIcon.setBackgroundResource(R.drawable.grade2);
				break;
			case 7:
				gradeIcon.setBackgroundResource(R.drawable.grade3);
				break;
			case 8:
				gradeIcon.setBackgroundResource(R.drawable.grade4);
				break;

			default:
				break;
			}
			
			orderCount.setText(orderForm.getDriver().getOrder_count());
			carNo.setText(orderForm.getDriver().getCar_no());
			// With no receiver list, the order's own r_latitude/r_longitude are used if present;
			// otherwise the last receiver is taken, e.g. three receivers give index 2.
			if(orderForm.getOrder().getReceivers()==null){
				if(orderForm.getOrder().getR_latitude()!=null){
					receiverLat=Double.valueOf(orderForm.getOrder().getR_latitude());
					receiverLng=Double.valueOf(orderForm.getOrder().getR_longitude());
				}
			}else{
				int receiveNumber=orderForm.getOrder().getReceivers().size();
				receiverLat=Double.valueOf(orderForm.getOrder().getReceivers().get(receiveNumber-1).getR_latitude());
				receiverLng=Double.valueOf(orderForm.getOrder().getReceivers().get(receiveNumber-1).getR_longitude());
			
			}
			if(receiverLat!=null&&receiverLng!=null){
				receiverLatLng=new LatLng(receiverLat, receiverLng);
			}
			// The order's own latitude/longitude, which the field comment calls the shipping
			// origin.
			orderLatLng=new LatLng(Double.valueOf(orderForm.getOrder().getLatitude()), Double.valueOf(orderForm.getOrder().getLongitude()));
			// In state "3" (picking up) the target is the origin; in any other state it is the
			// receiver point if one was found.
			if(orderState.equals("3")){
				//取货中以发货地为目标点
				orderNode=PlanNode.withLocation(orderLatLng);
			}else{
				//以收货地为目标点
				if(receiverLat!=null&&receiverLng!=null){
					orderNode=PlanNode.withLocation(new LatLng(receiverLat, receiverLng));
				}
			}

			break;
		case 8016:
			cancelResult = (CancelOrderResult) message2.payload;
			// "0000" is treated as success: the server message is toasted and the page closes; any
			// other result is ignored.
			if(cancelResult.getResult().equals("0000")){
				ToastUtils.showShortToast(context, cancelResult.getMessage());
				finish();
			}
			break;
		case 0:
			// Set before parsing so the flag is true even when the position turns out to be
			// missing.
			driverLocated=true;
			driverLocation = (DriverLngResponse) message2.payload;
			driverIcon=BitmapDescriptorFactory.fromResource(R.drawable.driver);
			pickupIcon=BitmapDescriptorFactory.fromResource(R.drawable.pickup);
			destIcon=BitmapDescriptorFactory.fromResource(R.drawable.destination);
			// A null trajectory or a missing latitude or longitude only produces a toast; no
			// markers or route are drawn.
			if(driverLocation.getTrajectory()==null){
				ToastUtils.showShortToast(context,"未能获取司机位置");
			}else{
				if(driverLocation.getTrajectory().getLat()!=null&&driverLocation.getTrajectory().getLng()!=null){
					Double driverLat=Double.valueOf(driverLocation.getTrajectory().getLat());
					Double driverLng=Double.valueOf(driverLocation.getTrajectory().getLng());
					LatLng driverLatLng=new LatLng(driverLat, driverLng);
					driverMarkerOptions=new MarkerOptions().position(driverLatLng).icon(driverIcon).draggable(true);

					MarkerOptions pickupOptions=null;
					// The receiver marker is drawn only when receiver coordinates were found in
					// the order detail.
					if(receiverLatLng!=null){
						pickupOptions=new MarkerOptions().position(receiverLatLng).icon(pickupIcon).draggable(true);
					}
					MarkerOptions destOptions=new MarkerOptions().position(orderLatLng).icon(destIcon).draggable(true);
					if(baiduMap!=null){
						// Clearing first keeps repeated location responses from stacking duplicate
						// markers.
						baiduMap.clear(); //清除标记
						driverMarker=(Marker) baiduMap.addOverlay(driverMarkerOptions); //添加标记
						if(pickupOptions!=null){
							baiduMap.addOverlay(pickupOptions);
						}
						baiduMap.addOverlay(destOptions); //添加标记
					}
					if(orderState.equals("3")){
						distanceLabel.setText("距离发货地");
					}else{
						distanceLabel.setText("距离收货地");
					}
					infoWindowView.setPadding(10, 10, 10, 10);
					// driverMarker is assigned only inside the baiduMap check above; baiduMap is
					// set in initView before any request is sent.
					LatLng ll=driverMarker.getPosition();
					// Screens wider than 820 px lift the info window 120 px above the marker;
					// smaller ones lift it 60 px.
					if(screenWidth>820){
						infoWindow=new InfoWindow(infoWindowView, ll, -120);
					}else{
						infoWindow=new InfoWindow(infoWindowView, ll, -60);
					}
					
					// Shown only when a route target exists, since its distance and time fields
					// are filled by the route result.
					if(this.orderNode!=null){
						baiduMap.showInfoWindow(infoWindow);
					}
										
					// Centers the map on the driver without changing the zoom level.
					MapStatusUpdate mapStatus=MapStatusUpdateFactory.newLatLng(driverLatLng);
					baiduMap.setMapStatus(mapStatus);
					
					driverNode=PlanNode.withLocation(driverLatLng);
					// Both flags must be set; in the normal chain the order detail arrives first,
					// so this holds, and the result comes back in onGetDrivingRouteResult.
					if(this.driverLocated&&this.orderLoaded){
						if(this.orderNode!=null){
							routeSearch.drivingSearch(new DrivingRoutePlanOption().from(driverNode).to(orderNode));
						}
					}
				}else{
					ToastUtils.showShortToast(context,"未能获取司机位置");
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initView() {
		// Registers this activity with the app-wide activity stack helper.
		AppManager.getAppManager().addActivity(this); //添加到栈容器
		context=OrderInstantaneityActivity.this;
		query3=new AQuery(context);
		gradeIcon=(ImageView) findViewById(R.id.grade_icon);
		starsLayout=(LinearLayout)findViewById(R.id.stars_layout);
		// Adds five rectangle images to the stars row as fixed placeholders.
		for (int i = 0; i < 5; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.rectangle);
			starsLayout.addView(imageView);
		}
		
		DisplayMetrics displayMetrics= new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth=displayMetrics.widthPixels;
		
		// This activity receives the route callbacks; the search object is released in onDestroy.
		routeSearch=RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		
		
		// Must be a numeric string: parseInt below and the equals checks in endNetWork fail on
		// null.
		orderState=getIntent().getStringExtra("order_state");
		mapView=(MapView)findViewById(R.id.bmapView);
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		
		//获取地图控制器
		baiduMap=mapView.getMap();
		driverAvatar=(CircleImageView)findViewById(R.id.driver_avatar);
		backButton=(ImageButton)findViewById(R.id.publish_back);
		statusText=(TextView)findViewById(R.id.order_detail_status);
		tipText=(TextView)findViewById(R.id.order_state_tip);
		mapView=(MapView)findViewById(R.id.bmapView);
		driverName=(TextView)findViewById(R.id.driver_name);
		carNo=(TextView)findViewById(R.id.car_no);
		orderCount=(TextView)findViewById(R.id.order_count);
		callButton=(ImageView)findViewById(R.id.call_button);
		cancelButton=(TextView)findViewById(R.id.cancel_button);
		deliverButton=(TextView)findViewById(R.id.deliver_button);
		locateButton=(ImageView)findViewById(R.id.locate_button);
		cancelOrderButton=(TextView)findViewById(R.id.cancel_order_button);
		
		cancelOrderButton.setText("取消订单");
		cancelOrderButton.setVisibility(View.VISIBLE);
		cancelOrderButton.setOnClickListener(this);
		
		// State 3 is picking up; state 4 is delivering and hides the cancel button; any other
		// value shows an unknown-state label.
		switch (Integer.parseInt(orderState)) {
		case 3:
			statusText.setText("取货中");
			tipText.setText("车已在途，将急速到达，请稍后");
			break;
		case 4:
			statusText.setText("配送中");
			tipText.setText("货已装车，司机正在努力配送");
			cancelButton.setVisibility(View.GONE);
			break;

		default:
			statusText.setText("状态不明");
			break;
		}
		
		//用于显示infoWindow的视图
		if(infoWindowView==null){
			infoWindowView=LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
			distanceLabel=(TextView)infoWindowView.findViewById(R.id.distance_label);
			distanceValue=(TextView)infoWindowView.findViewById(R.id.distance_value);
			durationLabel=(TextView)infoWindowView.findViewById(R.id.duration_label);
			durationValue=(TextView)infoWindowView.findViewById(R.id.duration_value);
		}
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deliverButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		
		UiSettings uiSettings=baiduMap.getUiSettings();
		// Rotation and tilt gestures are turned off so the map stays flat and north-up.
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		//开启百度地图定位图层
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		myLocationIcon=BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
		// FOLLOWING keeps the map on the user's own location whenever a new fix arrives.
		locationMode=MyLocationConfiguration.LocationMode.FOLLOWING;
		MyLocationConfiguration configuration=new MyLocationConfiguration(locationMode, false, myLocationIcon);
		baiduMap.setMyLocationConfigeration(configuration);
		locationClient=new LocationClient(this);
		// The client is configured here but only started when the locate button is pressed.
		locationClient.registerLocationListener(new InstantLocationListener(this));
		setLocationOption(locationClient);
		//设置初始状态
		if(PreferenceUtils.getValue(context, "LATITUDE")!=null&&PreferenceUtils.getValue(context, "LONGITUDE")!=null){
			initialStatus=MapStatusUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(PreferenceUtils.getValue(context, "LATITUDE")),Double.valueOf(PreferenceUtils.getValue(context, "LONGITUDE"))), 15);
			baiduMap.setMapStatus(initialStatus);
		}
		
		// Must run before the request below, because it fills the API code, time stamp, user,
		// token and sign fields that the request uses.
		loadOrderParams();
		
		requestOrderDetail(apiCode, timeStamp, userId, clientType, orderId, null, appVersion, token, sign);
		handler=new Handler();
		refreshTask=new OrderInstantaneityPollTask(this);
		// The poll task is posted with no delay; onDestroy removes it.
		handler.postDelayed(refreshTask, 0);
		//注册广播，接收配送通知
		this.deliveryReceiver=new OrderStateReceiver(this);
		IntentFilter deliveryFilter=new IntentFilter();
		deliveryFilter.addAction("android.intent.action.DELIVERY");
		registerReceiver(deliveryReceiver, deliveryFilter);
		
		this.getGoodsReceiver=new OrderJumpReceiver(this);
		IntentFilter getGoodsFilter=new IntentFilter();
		getGoodsFilter.addAction("android.intent.action.GETGOODS");
		registerReceiver(getGoodsReceiver, getGoodsFilter);
	}

	@Override
	public void onClick(View view) {
		Intent intent=null;
		switch (view.getId()) {
		case R.id.publish_back:
			finish();
			break;
		case R.id.cancel_button:
			// The cancel button and the cancel-order button open the same dialog.
			showCancelDialog(null);
			break;
		case R.id.call_button:
			// Calling is possible only after the order detail has loaded; ACTION_CALL dials
			// directly rather than opening the dialer.
			if(orderForm!=null){
				startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+orderForm.getDriver().getMobile_no())));
			}
			break;
		case R.id.cancel_order_button:
			showCancelDialog(null);
			break;
		case R.id.deliver_button:
			//跳转到配送页面
			intent=new Intent(OrderInstantaneityActivity.this,DeliverGoodsFirstActivity.class);
			intent.putExtra("type", "1");
			// Result code 8 is set before this page finishes and the delivery page opens.
			this.setResult(8, new Intent());
			startActivity(intent);
			finish();
			break;
		case R.id.locate_button:
			// Starts the location client and asks for an immediate fix; results go to the listener
			// registered in initView.
			locationClient.start();
			locationClient.requestLocation();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the poller and unregisters both receivers before releasing the location client and
		// route search.
		handler.removeCallbacks(refreshTask);
		unregisterReceiver(deliveryReceiver); //注销配送广播
		unregisterReceiver(getGoodsReceiver);
		locationClient.stop();
		routeSearch.destroy();
		super.onDestroy();
	}
	/**
	 * 计算司机位置与目标点距离的回调
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult routeResult) {
		if(routeResult!=null&&routeResult.error==SearchResult.ERRORNO.NO_ERROR){
			// Only the first route line is used; distance is in metres and duration in seconds,
			// e.g. 12345 m and 754 s show as "12.3公里" and "12分钟", since 754/60 is integer
			// division.
			int totalDistance=routeResult.getRouteLines().get(0).getDistance();
			int totalDuration=routeResult.getRouteLines().get(0).getDuration();
			distanceText=decimalFormat.format(0.001*totalDistance);
			durationText=intFormat.format(totalDuration/60);
			distanceValue.setText(distanceText+"公里");
			durationValue.setText(durationText+"分钟");
			
		}else{
			ToastUtils.showShortToast(context, "获取距离失败，请重试");
		}
		
	}
	/**
	 * Transit and walking searches are never requested, so these callbacks exist only to satisfy
	 * the listener interface.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitResult) {
	}
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingResult) {
	}


}

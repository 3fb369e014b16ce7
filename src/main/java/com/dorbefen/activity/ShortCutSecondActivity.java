/*
 * Final step of building a shortcut shipment preset: it reads sender, receivers, vehicle and
 * preset name from the launching intent, asks the server for a price, and lets the user choose pay
 * mode, goods kind, coupon and insurance before saving everything as JSON. Prices come back
 * through endNetWork after requestCalculatePrice. Distance changes go through Baidu driving-route
 * searches; onGetDrivingRouteResult adds up the leg lengths and then asks for the price again. A
 * coupon choice returns through onActivityResult with request code 3. The fields isSupport,
 * supportValue, couponId, payMode and distance are shared state that every price request and the
 * save path read.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.AddressSend;
import com.dorbefen.bean.CalculatePriceResult;
import com.dorbefen.bean.ShortCutSave;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.parms_model.OrderCalculatePrice;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CenterDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 快捷发货方式页
 */
public class ShortCutSecondActivity extends NetworkBaseActivity implements View.OnClickListener ,OnGetRoutePlanResultListener{

	private final String TAG = "ShortCutSecondActivity";
	private TextView titleText, couponNameText;
	@ViewInject(R.id.more_button)
	ImageView moreButton;
	private ImageView couponSelectIcon,  couponClear , insureToggle ;
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView confirmButton, supportPriceText, pricePriceText;
	private RelativeLayout payModeLayout, couponLayout, insureLayout, goodsKindLayout;
	/**
	 * realPrice and insurePrice hold the formatted prices from the last successful price response
	 * and are saved with the preset; priceInteger is the integer part of that price and is passed
	 * to the coupon list.
	 */
	private String secretKey, tokenSign,
	vehicleName, vehiclePrice, realPrice, insurePrice,
	appVersion, goodsDescription, payModeSetting, longitude, latitude, platform, type,
	orderApiCode, orderSign, receiverLongitude, receiverLatitude, osVersion, receiverName, receiverAddress,receiverPhone,
	shortName, sendName, sendPhone, sendAddress, priceInteger, reserveTime , tokenApiCode;
	/**
	 * Parameters sent with every price request. initData fills most of them; couponId, isSupport,
	 * supportValue and distance change as the user edits.
	 */
	String token, timeStamp, userId, cityCode, priceApiCode, vehicleId, withCar, priceSign, couponId, senderId;
	/**
	 * Saved as the goods kind unless something assigns another value before submit.
	 */
	String goodsKind = "1";
	
	private List<Receiver> receivers ; 
	Context context;
	private CalculatePriceResult priceResult;
	/**
	 * Two fixed decimals, so a total of 12.3 km is sent as "12.30".
	 */
	DecimalFormat priceFormat = new DecimalFormat( "######0.00" );
	
	/**
	 * The dialog cannot be cancelled, so the only way out is its button, which
	 * ShortCutCancelListener handles.
	 */
	protected void showSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("创建快捷发货方式成功");
		builder.setPositiveButton("确定" , new ShortCutCancelListener(this) );
		builder.setCancelable(false);
		builder.create().show();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_shortcut_fisrt;
	}

	private CenterDialog loadingDialog2;
	String payMode, dispatch, distance, isSupport, supportValue;
	/**
	 * Index of the receiver where the next driving leg starts. It is reset to 0 together with
	 * totalDistance before each new route calculation.
	 */
	int routeIndex = 0;//当前路段下标
	/**
	 * Sum in metres of the driving legs returned so far.
	 */
	private Double totalDistance = 0.0;
	EditText insureInput;
	private EditText goodsDescInput;
	// 标识保险开关是否处于关闭状态
	private boolean insureOn = true;
	private Gson gson4;
	@Override
	public void initView() {
		// 初始化控件
		ViewUtils.inject(this);
		// 将当前Activity推入栈中
		AppManager.getAppManager().addActivity(this);
		moreButton.setOnClickListener(this);
		// Set before initData, which reads preferences through this context.
		context = getBaseContext();
		// These must be found before initData, which sets their text and visibility for
		// monthly-settlement users.
		payModeText = (TextView)findViewById(R.id.pay_mode);
		payModeArrow = (ImageView)findViewById(R.id.point_right);
		
		//初始化数据
		initData();
		distance = getIntent().getStringExtra("distance");
		// The first price request goes out with couponId null, isSupport "0" and supportValue
		// null, using the distance passed in by the previous screen.
		requestCalculatePrice(context, priceApiCode, timeStamp, userId, cityCode, vehicleId, distance, dispatch, withCar, isSupport, supportValue, token, priceSign, couponId, senderId, payMode);
		protocolText = (TextView)findViewById(R.id.protocol_text);
		
		reserveTime = getIntent().getStringExtra("reserve_time");
		type = getIntent().getStringExtra("type");
		
		couponNameText = (TextView)findViewById(R.id.coupon_name);
		couponSelectIcon = (ImageView)findViewById(R.id.coupon_select_icon);
		
		supportPriceText = (TextView)findViewById(R.id.support_price);
		pricePriceText = (TextView)findViewById(R.id.price_price);
		submitText = (TextView)findViewById(R.id.submit);
		insureCheck = (CheckBox)findViewById(R.id.check_agree);
		goodsDescInput = (EditText)findViewById(R.id.goods_describe);
		insureInput = (EditText)findViewById(R.id.insure_value);
		
		couponClear = (ImageView)findViewById(R.id.coupon_clear);
		couponLayout = (RelativeLayout)findViewById(R.id.coupon_container);
		
		
		
		goodsKindText = (TextView)findViewById(R.id.goods_kind);
		goodsKindArrow = (ImageView)findViewById(R.id.point_right_one);
		goodsKindLayout = (RelativeLayout)findViewById(R.id.goods_kind_container);
		
		insureToggle = (ImageView)findViewById(R.id.switch_insure);
		payModeLayout = (RelativeLayout)findViewById(R.id.pay_mode_container);
		insureLayout = (RelativeLayout)findViewById(R.id.insure_container);
		insureToggle.setOnClickListener(this);
		
		// 设置标题
		titleText = (TextView) findViewById(R.id.title_name);
		backButton = (ImageButton) findViewById(R.id.back);
		rightButton = (ImageButton) findViewById(R.id.more);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		loadingDialog2 = new CenterDialog(this, R.style.loading_smallDialog, this);
		rightButton.setVisibility(View.GONE);
		titleText.setText("创建快捷发货方式");
		backButton.setOnClickListener(this);
		
		
		// 为控件设置事件监听器
		payModeLayout.setOnClickListener(this);
		goodsKindLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		couponClear.setOnClickListener(this);
		submitText.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		
		// 设置复选框监听事件
		insureCheck.setOnCheckedChangeListener(new ShortCutSecondCheckedListener(this));

		
		// 设置保额输入框监听事件
		insureInput.addTextChangedListener(new ShortCutAmountTextWatcher(this));
		// 初始化路径检索
		routeSearch = RoutePlanSearch.newInstance();
		// Driving results for every search started here come back to this activity's
		// onGetDrivingRouteResult.
		routeSearch.setOnGetRoutePlanResultListener(this);
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		// 初始化数据
		gson4 =new Gson();
		// 快捷方式名字
		shortName = getIntent().getStringExtra("short_name");
		tokenApiCode  = "8005" ;
		orderApiCode = "8023";
		osVersion = Build.VERSION.RELEASE;
		platform = "Android";
		
		// senderId stays null unless both HomeActivity.instance and discountBean exist. It is sent
		// as the corporation id in each price request.
		if (HomeActivity.instance != null) {
			if (HomeActivity.discountBean != null) {
				senderId = HomeActivity.discountBean.getId();
			}
			
		}
		
		// 收货人列表
		receivers = (List<Receiver>) getIntent().getSerializableExtra("receiverList");
		// Receiver coordinates are copied only when there is exactly one receiver. With more
		// receivers they stay null, so the coupon path shows a toast instead of starting a route
		// search.
		if ( receivers.size() == 1 ) {
			receiverLongitude = receivers.get(0).getR_longitude();
			receiverLatitude = receivers.get(0).getR_latitude();
			receiverName = receivers.get(0).getReceiver();
			receiverPhone = receivers.get(0).getReceiver_no();
			receiverAddress = receivers.get(0).getReceiver_add();
		}

		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		sendAddress = getIntent().getStringExtra("address");
		sendName =  getIntent().getStringExtra("send_name");
		sendPhone = getIntent().getStringExtra("send_phone");
		
		// 付款方式判断
		payModeSetting = PreferenceUtils.getValue(context, "PAYMODE");
		if(payModeSetting.equals("2")){
			payModeText.setText("月结");
			payModeText.setVisibility(View.VISIBLE);
			// Monthly-settlement users get pay mode "3" fixed here. For any other setting this
			// method leaves payMode null, and submit rejects a null payMode.
			payMode = String.valueOf(3);// 月结直接发货，无需选择付款方式
			payModeArrow.setVisibility(View.GONE);// 设置不可选择箭头图标
		}
		
		// 时间戳和版本
		timeStamp = TimeUtils.getTimeStamp(); 
		appVersion = AppUtils.getVersion(this);
		// 获取token
 		token = PreferenceUtils.getValue(context, "TOKEN");
 		secretKey = getResources().getString(R.string.secert_key);
		// Each signature is the MD5 of api code, timestamp, token and secret key concatenated in
		// that order; the price signature below uses the same scheme.
		tokenSign = Md5Utils.MD5Encode(tokenApiCode + timeStamp + token + secretKey );
		orderSign = Md5Utils.MD5Encode(orderApiCode + timeStamp + token + secretKey );
		// 用户id
		userId = PreferenceUtils.getValue(context, "USER_ID");
		
		// Insurance starts off, which matches insureOn starting as true.
		isSupport = "0";
		// 车辆信息
		vehicleId = getIntent().getStringExtra("vehicle_id");
		vehicleName = getIntent().getStringExtra("vehicle_name");
		vehiclePrice = getIntent().getStringExtra("vehicle_price");
		
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		
		
		// Response messages come back with this code as their type and are matched by the 8019
		// case in endNetWork.
		priceApiCode = "8019";
		dispatch = "0";
		withCar = "0";
		priceSign = Md5Utils.MD5Encode(priceApiCode + timeStamp + token + secretKey );
	}
	
	/**
	 * 计算价格
	 */
	final <T> void requestCalculatePrice(Context context, String priceApiCode, String timeStamp, String userId
			, String cityCode, String vehicleId, String distance, String dispatch, String withCar, String isSupport
			, String supportValue, String token, String priceapiSign, String couponId, String corporationId, 
			String payMode) {
		// If request building throws UnsupportedEncodingException, the stack trace is printed and
		// no request is sent; the user sees nothing.
		try {
			netWorker.startNetWork(
					ApiRequests2.getCalculatePriceApi(context, priceApiCode, timeStamp, userId, cityCode, vehicleId
							, distance, dispatch, withCar, isSupport, supportValue, token, priceapiSign, couponId
							, corporationId, payMode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 返回网络请求的结果
	 */
	@Override
	public void endNetWork(Message2 message) {
		// Only the price response is handled; every other message type is ignored.
		switch (message.type) {

		case 8019:
			priceResult = (CalculatePriceResult) message.payload;
			// The shown and stored prices change only when the result is "0000"; on any other
			// result the previous values stay.
			if (priceResult.getResult().equals("0000")) {
				realPrice = CommonUtils.formateRate(priceResult.getOrder().getPrice().trim());
				insurePrice = CommonUtils.formateRate(priceResult.getOrder().getSupport_price().trim());
				// 显示价格
				pricePriceText.setText("￥ " + realPrice);
				// 推保费用
				supportPriceText.setText("￥ " + insurePrice);
				// Keeps the part before the first '.'. For example, "125.50" gives "125"; a price
				// without a '.' is kept whole.
				String priceStr = priceResult.getOrder().getPrice().trim();
				int dotIndex = priceStr.indexOf(".");
				priceInteger = dotIndex < 0 ? priceStr : priceStr.substring(0, dotIndex);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When data is null, nothing runs, including the super call.
		if (data != null) {
			switch (requestCode) {
			// 优惠券
			case 3:
				// -1 is Activity.RESULT_OK.
				if (-1 == resultCode) {
					// 得到couponId
					couponId = data.getStringExtra("coupon_id");
					couponSelectIcon.setVisibility(View.GONE);
					couponNameText.setVisibility(View.VISIBLE);
					couponClear.setVisibility(View.VISIBLE);
					// 优惠券名字
					couponNameText.setText(data.getStringExtra("coupon_name"));
					// With one receiver, a route search runs from the sender to that receiver.
					// onGetDrivingRouteResult then finds receivers.size()-1 equal to 0, skips its
					// loop and requests the price with the new couponId.
					if (longitude!=null&&latitude!=null&&receiverLongitude!=null && receiverLatitude!=null) {
						// The insured amount is re-read from the input so the repriced request
						// matches what is typed.
						supportValue = insureInput.getText().toString().trim();
						// Resets the running sum and the leg index so the new search starts from
						// zero.
						totalDistance = 0.0;
						routeIndex = 0;
						startNode = PlanNode.withLocation(new LatLng(Double.valueOf(latitude ), Double.valueOf(longitude )));
						 endNode = PlanNode.withLocation(new LatLng(Double.valueOf(receiverLatitude ), Double.valueOf(receiverLongitude )));
						routeSearch.drivingSearch((new DrivingRoutePlanOption())
						        .from(startNode)  
						        .to(endNode)); 
					}else {
						ToastUtils.showShortToast(context, "请输入发货地址和收获地址");
					}
					
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onDestroy() {
		// 关闭对话框
		if (loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
		// Releases the route search created in initView.
		routeSearch.destroy();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 返回按钮
		case R.id.back:
			finish();
			break;
		// 弹出对话框
		case R.id.more_button:
			if (!loadingDialog2.isShowing()) {
				loadingDialog2.show();
			}
			break;
		// 购买保险开关
		case R.id.switch_insure:
			// insureOn true means insurance is currently off. The first tap turns it on with
			// supportValue "0" and shows the amount input, without a new price request. The next
			// tap clears the amount, turns insurance off and reprices if a distance is known.
			if (insureOn) {
				insureToggle.setBackgroundResource(R.drawable.locationpost_btn_on);
				isSupport = "1";
				supportValue = "0";
				insureLayout.setVisibility(View.VISIBLE);
				insureOn = false;
				
			} else {
				insureToggle.setBackgroundResource(R.drawable.locationpost_btn_off);
				isSupport = "0";//不可推保
				// 保额置空
				supportValue = null;
				insureLayout.setVisibility(View.GONE);
				insureInput.setText("");				
				insureOn = true;
				if (distance!=null&&!"".equals(distance)) {
					requestCalculatePrice(context, priceApiCode, timeStamp, userId, cityCode, vehicleId
							, distance, dispatch, withCar, isSupport, supportValue, token, priceSign, couponId
							, senderId, payMode);
				}
				
			}
			
			break;
			
		case R.id.pay_mode_container:// 下单时付款方式选择
			// Monthly-settlement users cannot change the pay mode, which initData already fixed.
			if("2".equals(payModeSetting)){// 月结
				ToastUtils.showShortToast(context, "您是月结客户");
			}else{
				String titles[] = { "发货人付款", "收货人付款" };
				new AlertDialog.Builder(this).setTitle("选择付款方式").setSingleChoiceItems(titles,
						0, new ShortCutOptionListener(this , titles)).setNegativeButton("取消",
						null).show();  
			}
			break;
		
		case R.id.goods_kind_container:// 货物种类
			// The array order is what ShortCutSelectListener receives. Item 0 is shown as checked
			// whatever goodsKind currently holds.
			String titles[] = { "日用百货", "办公用品", "建筑材料", "设备仪器", "食用品", "电子电器", "其他" };
			new AlertDialog.Builder(this).setTitle("选择货物种类").setSingleChoiceItems(titles,
					0, new ShortCutSelectListener(this , titles)).setNegativeButton("取消",
					null).show(); 
			break;
			
		case R.id.coupon_container:// 优惠劵
			// Sends the integer part of the last price and waits for request code 3, which
			// onActivityResult handles.
			intent = new Intent(this, CouponListActivity.class);
			pricePriceText.getText();
			intent.putExtra("price", priceInteger);
			intent.putExtra("coupon_from", "2");
			startActivityForResult(intent, 3);
			
			break;

		case R.id.coupon_clear:// 不使用优惠券
			// Clearing the coupon reprices with the existing distance; no new route search is
			// started.
			couponId = null;
			couponSelectIcon.setVisibility(View.VISIBLE);
			couponNameText.setVisibility(View.GONE);
			couponClear.setVisibility(View.GONE);
			couponNameText.setText("");// 优惠劵置空
			if (longitude!=null&&latitude!=null&&receiverLongitude!=null && receiverLatitude!=null) {
				// 保额
				supportValue = insureInput.getText().toString().trim();
				requestCalculatePrice(context, priceApiCode, timeStamp, userId, cityCode, vehicleId
						, distance, dispatch, withCar, isSupport, supportValue, token, priceSign, couponId
						, senderId, payMode);
			}
			break;
			
		case R.id.protocol_text://点击协议跳转
			intent = new Intent(this , BaseWebViewActivity.class);
			intent.putExtra("title", "示例物流运输协议");
			intent.putExtra("url", "http://app.api.freight.example/protocol.html");
			startActivity(intent);
			break;

		case R.id.confirm_button://确认按钮
			// The caller receives result code 3 with an empty intent.
			setResult(3, new Intent());
			finish();
			break;
			
		case R.id.submit:// 保存快捷发货方式
			if (TextUtils.isEmpty(payMode)) {// 判断是否选择付款方式
				ToastUtils.showShortToast(context, "请选择付款方式");
				return;
			}
			// The parse check runs first so the range checks below can call parseInt without
			// throwing. For example, "abc" is rejected here.
			if (isSupport.equals("1")) {
				try {
					Integer.parseInt(supportValue);
				} catch (NumberFormatException e) {
					ToastUtils.showShortToast(context,"请输入正确的保额");
					return;
				}
			}
			// The accepted insured amount is 1000 to 295000 inclusive: "999" is rejected, while
			// "1000" and "295000" pass.
			if (isSupport.equals("1") && (Integer.parseInt(supportValue) < 1000) ) {
				ToastUtils.showShortToast(context,"不得低于最低可保金额1000");
				return;
			}
			if (isSupport.equals("1") && (Integer.parseInt(supportValue) > 295000) ) {
				ToastUtils.showShortToast(context,"不得大于最大可保金额295000");
				return;
			}
			goodsDescription = goodsDescInput.getText().toString().trim();
			//生成快捷发货方式的bean类数据
			ShortCutSave shortCutSave = new ShortCutSave();
			//设置发货人信息
			AddressSend addressSend = new AddressSend();
			addressSend.setLatitude(latitude);
			addressSend.setLongitude(longitude);
			addressSend.setSender(sendName);
			addressSend.setSender_add(sendAddress);
			addressSend.setSender_no(sendPhone);
			shortCutSave.setAddressSend(addressSend);
			//设置短的名字
			shortCutSave.setName(shortName);
			// 计价参数
			OrderCalculatePrice orderCalculatePrice = new OrderCalculatePrice();
			orderCalculatePrice.setCity_code(cityCode);
			orderCalculatePrice.setCoupon_id(couponId);
			orderCalculatePrice.setDispatch(dispatch);
			orderCalculatePrice.setDistance(distance);
			orderCalculatePrice.setIs_support(isSupport);
			orderCalculatePrice.setSupport_value(supportValue);
			orderCalculatePrice.setUser_id(userId);
			orderCalculatePrice.setVehicle_id(vehicleId);
			orderCalculatePrice.setWith_car(withCar);
			shortCutSave.setVehicle_name(vehicleName);
			shortCutSave.setVehicle_price(vehiclePrice);
			shortCutSave.setPay_mode(payMode);
			shortCutSave.setGoods_des(goodsDescription);
			shortCutSave.setGoods_kind(goodsKind);
			shortCutSave.setOrderCalculatePrice(orderCalculatePrice);
			
			shortCutSave.setReceivers(receivers);
			//设置价钱
			shortCutSave.setInsure_price(insurePrice);
			shortCutSave.setReal_price(realPrice);
			shortCutSave.setType(type);
			//转为json然后保存到preferences
			SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(shortName, gson4.toJson(shortCutSave));
			
			edit.commit();
			//弹出提示框
			showSuccessDialog();
			break;
	 
		default:
			break;
		}

	}
 // 起点
	 PlanNode startNode = null;
	 //目标点
	 PlanNode endNode = null;
	//路径处理类
	RoutePlanSearch routeSearch;
	/**
	 * Walking and transit results are ignored because this activity only starts driving searches.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		
	}
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A failed search adds no distance and does not trigger a price request.
		if( result.error==SearchResult.ERRORNO.NO_ERROR ){
			//第一段距离
			totalDistance += result.getRouteLines().get(0).getDistance();
			// On the first successful result, this loop starts a search for every consecutive pair
			// of receivers and leaves routeIndex at receivers.size()-1. For three receivers it
			// queues legs 0→1 and 1→2, and routeIndex ends at 2.
			while (routeIndex < receivers.size()-1 ) {
				 startNode = PlanNode.withLocation(new LatLng(Double.valueOf(receivers.get(routeIndex).getR_latitude() ), Double.valueOf(receivers.get(routeIndex).getR_longitude() )));
				 endNode = PlanNode.withLocation(new LatLng(Double.valueOf(receivers.get(routeIndex + 1).getR_latitude() ), Double.valueOf(receivers.get(routeIndex + 1).getR_longitude() )));
				 routeSearch.drivingSearch((new DrivingRoutePlanOption())
	       		        .from(startNode)  
	       		        .to(endNode)); 
				 routeIndex++;
				
			}
			// routeIndex stays at receivers.size()-1 after the loop, so this result and each later
			// leg's result send a price request with the running total. For example, 1500 m
			// becomes distance "1.50".
			if ( routeIndex == receivers.size()-1 ) {
				distance = ShortCutSecondActivity.this.priceFormat.format((totalDistance)*0.001);
				if (distance!=null&&!"".equals(distance)) {
					requestCalculatePrice(context, priceApiCode, timeStamp, userId, cityCode, vehicleId
							, distance, dispatch, withCar, isSupport, supportValue, token, priceSign, couponId
							, senderId, payMode);
				}
				
			}
			
			
		}
		
	}
	@Override
    protected void onResume(){
    	 super.onResume();
    // Page start and end are reported under this activity's name in onResume and onPause.
    MobclickAgent.onPageStart("ShortCutSecondActivity");
    	 MobclickAgent.onResume(this);
     }
	@Override
    public void onPause() {
    	 super.onPause();
     MobclickAgent.onPageEnd("ShortCutSecondActivity");
   	  MobclickAgent.onPause(this);
   	}

	TextView submitText;
	private CheckBox insureCheck;
	/**
	 * 付款方式
	 */
	TextView payModeText;
	/**
	 * 货物种类
	 */
	TextView goodsKindText;
	ImageView goodsKindArrow;
	ImageView payModeArrow;
	private TextView protocolText;
}

/*
 * Runs the move-house ordering screen, where the user picks a contact, pickup and drop-off
 * addresses, a vehicle type, a time, a coupon and a payment mode, then submits. Address results
 * feed the Baidu driving route planner. Its distance, together with vehicleId and couponId, drives
 * a price request, and the price reply updates the submit label and price. Server replies are
 * handled in endNetWork, switched on the message type. That method fills the vehicle grid,
 * preselects a coupon, and after an order is placed starts Alipay, UnionPay or the waiting screen.
 * Request signs are MD5 digests of request code, timestamp, token and a resource key, built in
 * initView, so initView must run before any request that uses them.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorbefen.R;
import com.dorbefen.adapter.PayModeAdapter;
import com.dorbefen.adapter.VehicleTruckAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CalculatePriceResult;
import com.dorbefen.bean.CouponListResult;
import com.dorbefen.bean.CouponsResult;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.DialogPayModeBean;
import com.dorbefen.bean.OrderDeliverResult;
import com.dorbefen.bean.Response_9001;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.crypto.RsaSigner;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Serves as the click listener for every tappable view and as the route-plan listener, though only
 * driving results are acted on.
 */
public class MoveHouseActivity extends NetworkBaseActivity implements
		View.OnClickListener, OnGetRoutePlanResultListener {

	/**
	 * Request code for the coupon list screen, next to 33, 34 and 35, which onActivityResult uses
	 * for contact, pickup and drop-off results.
	 */
	private static final int COUPON_FROM = 36;
	private RelativeLayout couponRow;
	private TextView couponNameView;
	private ImageView couponClear, couponIcon;
	/**
	 * Coupon id sent with price and order requests, where null means no coupon. It is set by
	 * auto-selection in endNetWork or by the coupon screen result, and cleared by coupon_clear.
	 */
	String couponId;
	private CheckBox helpCheckBox;
	/**
	 * Starts true and is flipped by the help toggle. submitOrder maps true to helpFlag 0 and false
	 * to 1.
	 */
	private boolean helpSelected = true;
	/**
	 * Both names default to a label meaning the shipper in person, until the contact screen
	 * returns a name.
	 */
	private String sendName = "货主自己", receiveName = "货主自己";
	private RelativeLayout payLayout;
	/**
	 * Payment mode code read at submit. "4" leads to Alipay and "5" to UnionPay after ordering,
	 * "6" triggers a balance check first, and other values go to the waiting screen once the order
	 * is placed.
	 */
	String paymentChoice;
	/**
	 * Null or empty means deliver now (deliveryType "1"); any other value is a scheduled time
	 * (deliveryType "2").
	 */
	protected String deliveryTime;
	/**
	 * Minute of the hour captured when the time picker opens.
	 */
	int minute;
	// Router planner
	RoutePlanSearch routeSearch;
	/**
	 * Route length in kilometres as text with two decimals, set by onGetDrivingRouteResult and
	 * sent with price and order requests.
	 */
	String distance;
	/**
	 * Planner nodes built from the pickup and drop-off coordinates; isRouteReady needs both to be
	 * non-null.
	 */
	PlanNode startNode = null, endNode = null;
	String sendLongitude, sendLatitude;
	private String receiveLongitude, receiveLatitude;
	String sendFloor, sendStairs, receiveFloor, receiveStairs;
	List<VehiclesTruckBean> vehicles;
	private String deliverSign;
	TextView timeView, submitView, truckNameView, startingPriceView,
			startingUnitView, extraView;
	private TextView sendAddressView, receiveAddressView, contactView;
	ImageView timeClearIcon;
	/**
	 * Read once in initView and reused by later requests; requestOrderNumber replaces timeStamp,
	 * token and userId with fresh values.
	 */
	String userId, cityCode, token, timeStamp;
	private String sendPhone, receivePhone, sendAddress, receiveAddress;
	String vehicleId;
	/**
	 * price holds the latest quoted price text from the price reply. It is used as Alipay
	 * total_fee, in the balance check and as expect_price.
	 */
	private String price, couponSign, osVersion;
	Context context;
	private String appVersion, signKey, requestSign;
	private String requestType, platform;
	String calcPriceCode;
	private String couponCode;
	private String deliveryType;
	private View couponLayout;
	private MyGridView truckGrid;
	DeliverGoodsResult deliverResult;
	private CalculatePriceResult priceResult;
	private TruckTypeResult truckTypeResult;
	private CouponListResult couponListResult;
	private VehicleTruckAdapter truckAdapter;
	/**
	 * Holds only type "1" coupons from the coupon reply, sorted so that index 0 is the preselected
	 * one.
	 */
	private List<CouponsResult> coupons = new ArrayList<CouponsResult>();
	private ImageButton backButton2;
	private TextView titleView2;
	private int helpFlag;
	String calcPriceSign;
	String extraCode, extraInfo;
	private String payMode;
	/**
	 * Page name reported to Umeng analytics in onResume and onPause.
	 */
	private final String TAG = "MoveHouseActivity";

	/**
	 * Builds a dialog with day, hour and minute wheels. Today is offered only while the current
	 * hour plus four is at most 23. For example, at 14:20 the hour wheel runs 18 to 23 and the
	 * minute wheel 20 to 59. At 21:05 today is dropped and the hour wheel starts at 21 + 4 - 24 =
	 * 1.
	 */
	private void showTimePicker() {

		final Calendar c = Calendar.getInstance();
		String[] timeArray;
		// 当前小时加4仍不超过23点时才可选今天
		if (c.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
			timeArray = new String[] { "今天", "明天", "后天" };
		} else {
			timeArray = new String[] { "明天", "后天" };
		}

		View outerView = getLayoutInflater().inflate(R.layout.wheel, null);
		final WheelView dates = (WheelView) outerView
				.findViewById(R.id.dates_wheel);
		final WheelView wv1 = (WheelView) outerView
				.findViewById(R.id.hours_wheel);
		final WheelView wv2 = (WheelView) outerView
				.findViewById(R.id.minutes_wheel);

		ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this, timeArray);
		dates.setViewAdapter(adapter1);

		if (c.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
			NumericWheelAdapter adapter = new NumericWheelAdapter(context,
					c.get(Calendar.HOUR_OF_DAY) + 4, 23, "%02d");
			wv1.setViewAdapter(adapter);
		} else {
			NumericWheelAdapter adapter = new NumericWheelAdapter(context,
					c.get(Calendar.HOUR_OF_DAY) + 4 - 24, 23, "%02d");
			wv1.setViewAdapter(adapter);
		}
		NumericWheelAdapter adapter1111 = new NumericWheelAdapter(context,
				c.get(Calendar.MINUTE), 59, "%02d");
		wv2.setViewAdapter(adapter1111);
		minute = c.get(Calendar.MINUTE);
		// Day-wheel changes go to a listener holding the hour and minute wheels and the calendar;
		// hour-wheel changes go to one holding the minute wheel.
		dates.addChangingListener(new MoveHouseHourWheelListener(this,
				timeArray, dates, wv1, c, wv2));

		wv1.addChangingListener(new MoveHouseMinuteWheelListener(this,
				timeArray, dates, wv2, c));

		// Cancel only closes the dialog; the OK listener, given the same wheels and calendar, acts
		// on the chosen values.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setView(outerView)
				.setPositiveButton("确定",
						new MoveHouseDateConfirmListener(this, timeArray,
								dates, wv1, c, wv2))
				.setNegativeButton("取消", null).show();

	}

	/**
	 * Sends the price request through netWorker, and its CalculatePriceResult reply is handled in
	 * endNetWork. If the parameters can't be URL-encoded the exception is only printed and nothing
	 * is sent, so the submit label keeps its last price.
	 */
	final <T> void requestCalculatePrice(Context context,
			String requestCode, String timeStamp2, String userId2,
			String cityCode2, String vehicleId2, String distance2,
			String sendFloor2, String sendStairs2, String receiveFloor2,
			String receiveStairs2, String token2, String sign,
			String couponId,String extraInfo,String extraCode) {
		try {
			netWorker.startNetWork(ApiRequests2.getCalculatePriceApi(context,
					requestCode, timeStamp2, userId2, cityCode2, vehicleId2,
					distance2, sendFloor2, sendStairs2, receiveFloor2,
					receiveStairs2, token2, sign,couponId,extraInfo,extraCode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 支付宝
	// Payment -- start
	private void startAlipay(String orderId) {
		// 订单
		String orderInfo = getOrderInfo(
				"支付",
				"订单支付",
				price, orderId);

		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// Only the signature is URL-encoded; the order fields stay as getOrderInfo built them. On
		// an encoding failure the exception is printed and the raw signature is used.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignTypeParam();
		// The pay string is the order fields, then sign="…", then sign_type="RSA", joined by &.
		MoveHousePayRunnable payRunnable = new MoveHousePayRunnable(this, payInfo);

		// 在新线程中发起支付
		Thread payThread = new Thread(payRunnable);
		// The payment call runs on a new thread, off the UI thread, through a runnable given this
		// activity and the pay string.
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price,
			String order_id) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + getResources().getString(R.string.ALIPAY_PARTNER) + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + getResources().getString(R.string.ALIPAY_SELLER) + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + order_id + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo = orderInfo + "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo = orderInfo + "&notify_url=" + "\""
				+ getResources().getString(R.string.CLIENT_YL) + getResources().getString(R.string.PAYMENT_NOTIFY_URL)
				+ "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付完成后跳转页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// The result is a chain of key="value" pairs joined by &. Partner, seller and the notify
		// URL come from string resources, and the amount is the quoted price text.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs the order string with RsaSigner, using a key read from string resources.
		return RsaSigner.sign(content, getResources().getString(R.string.ALIPAY_RSA_PRIVATE));
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignTypeParam() {
		// Names RSA, matching the RsaSigner call in sign.
		return "sign_type=\"RSA\"";
	}

	// Payment -- end
	@Override
	public void endNetWork(Message2 msg) {
		// Each case casts the payload to the bean its reply type carries before touching views or
		// fields.
		switch (msg.type) {
		case 8005:
			deliverResult = (DeliverGoodsResult) msg.payload;
			// Only result "0000" counts as a placed order. Any other result, "9014" included, just
			// shows the server message.
			if (deliverResult.getResult().equals("0000")) {
				if (paymentChoice.equals("4")) {
					// 提交订单
					OrderDeliverResult order = deliverResult.getOrder();
					if (order != null) {
						String orderId = order.getOrder_id();
						if (!TextUtils.isEmpty(orderId)) {
							// 支付宝支付
							String orderPrice = priceResult == null ? null : priceResult.getOrder()
									.getPrice().trim();
							if (orderPrice != null
									&& Double.parseDouble(orderPrice) > 0) {
								ToastUtils.showShortToast(this, "下单成功，请完成支付");
								startAlipay(orderId);
							}
						} else {
							ToastUtils
									.showShortToast(this, "订单号为空，不能完成支付");
						}
					}
				} else if (paymentChoice.equals("5")) {
					// 提交订单
					OrderDeliverResult order = deliverResult.getOrder();
					if (order != null) {
						String orderId = order.getOrder_id();
						if (!TextUtils.isEmpty(orderId)) {
							// 银联支付
							String orderPrice = priceResult == null ? null : priceResult.getOrder()
									.getPrice().trim();
							// UnionPay first needs a transaction number. requestOrderNumber asks
							// for it, and the 9001 reply starts the plugin.
							if (orderPrice != null
									&& Double.parseDouble(orderPrice) > 0) {
								ToastUtils.showShortToast(this, "下单成功，请完成支付");
								// 获取订单号
								requestOrderNumber(orderPrice, orderId);
							}
						} else {
							ToastUtils
									.showShortToast(this, "订单号为空，不能完成支付");
						}
					}

				} else {
					// Other payment modes need no in-app payment. The waiting screen gets the
					// pickup coordinates, the order id and the submit time, under request code 5.
					Intent intent = new Intent(this, WaitForOrderActivity.class);
					intent.putExtra("longitude", sendLongitude);
					intent.putExtra("latitude", sendLatitude);
					intent.putExtra("order_id", deliverResult.getOrder()
							.getOrder_id());
					Date date = new Date();
					intent.putExtra( "submit_time", ApiConfig.dateTimeFormat.format(date) );
					startActivityForResult(intent, 5);
				}
			} else if (deliverResult.getResult().equals("9014")) {
				ToastUtils.showShortToast(MoveHouseActivity.this.context,
						deliverResult.getMessage());
			} else {
				ToastUtils.showShortToast(MoveHouseActivity.this.context,
						deliverResult.getMessage());
			}
			break;
		case 8019:
			// Price reply: shows the estimate on the submit button and keeps it in price for
			// payment and submission.
			priceResult = (CalculatePriceResult) msg.payload;
			submitView.setText("提交（预计￥" + priceResult.getOrder().getPrice() + "）");
			this.price = priceResult.getOrder().getPrice();
			break;
		case 8013:
			truckTypeResult = (TruckTypeResult) msg.payload;
			// Vehicle list reply: refills the grid and makes the first vehicle the default. This
			// sets vehicleId, which isRouteReady and the price request need, before the user picks
			// one.
			vehicles = truckTypeResult.getVehicles();
			truckAdapter = new VehicleTruckAdapter(MoveHouseActivity.this.context, vehicles);
			truckGrid.setAdapter(truckAdapter);
			VehiclesTruckBean bean = vehicles.get(0);
			truckNameView.setText(bean.getName());
			truckNameView.setTextColor(getResources().getColor(
					R.color.font_3));
			startingPriceView.setText("￥" + bean.getStarting_price());
			startingPriceView.setVisibility(View.VISIBLE);
			startingUnitView.setText("（" + bean.getStarting_unit() + "公里）起");
			startingUnitView.setVisibility(View.VISIBLE);
			vehicleId = bean.getVehicle_id();
			break;
		case 8023:
			couponListResult = (CouponListResult) msg.payload;
			// With no coupons at all, both coupon views are hidden.
			if (couponListResult.getCoupons() == null || couponListResult.getCoupons().size() == 0
					) {
				couponLayout.setVisibility(View.GONE);
				couponRow.setVisibility(View.GONE);
			} else {
				// Filter coupons
				for (int i = 0; i < couponListResult.getCoupons().size(); i++) {
					if (((CouponsResult) couponListResult.getCoupons().get(i)).getType()
							.equals("1")) {
						coupons.add((CouponsResult) couponListResult.getCoupons().get(i));
					}
				}

				// There is no available coupon.
				if (coupons.size() == 0) {
					couponLayout.setVisibility(View.GONE);
					couponRow.setVisibility(View.GONE);
					return;
				}
				// Select the first coupon after sorting.
				CouponComparator cc = new CouponComparator(this);
				Collections.sort(coupons, cc);
				couponId = coupons.get(0).getCoupon_id();
				couponIcon.setVisibility(View.GONE);
				couponNameView.setVisibility(View.VISIBLE);
				couponClear.setVisibility(View.VISIBLE);
				couponNameView.setText(coupons.get(0).getPro_name());

			}
			break;
		case 9001:
			// UnionPay transaction reply; a null payload is ignored.
			Response_9001 response2 = (Response_9001) msg.payload;
			if (response2 != null) {
				// 获取tn号
				String tn = response2.getTn();
				if (tn != null) {
					// 通过银联工具类启动支付插件
					UPPayAssistEx.startPayByJAR(this, PayActivity.class,
							null, null, tn, "00");
				} else {
					ToastUtils.showShortToast(this, "获取订单号失败，请重试");
				}
			}
			break;
		case 8066:
			// Move order reply: shows success, opens the waiting screen, then finishes this
			// activity so that back does not return to the filled form.
			deliverResult = (DeliverGoodsResult) msg.payload;
			ToastUtils.showShortToast(MoveHouseActivity.this, "搬家下单成功");
			Intent intent2 = new Intent(MoveHouseActivity.this,
					WaitForOrderActivity.class);
			intent2.putExtra("longitude", sendLongitude);
			intent2.putExtra("latitude", sendLatitude);
			intent2.putExtra("order_id", deliverResult.getOrder().getOrder_id());
			Date date = new Date();
			intent2.putExtra("submit_time", ApiConfig.dateTimeFormat.format(date));
			startActivityForResult(intent2, 5);
			finish();
			break;

		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_move_house;
	}

	@Override
	public void initView() {

		// 添加到Activity容器中
		AppManager.getAppManager().addActivity(this);
		// Later toasts, adapters and preference reads use this base context.
		context = this.getBaseContext();
		// A payMode of "2" blocks the payment dialog in onClick.
		payMode = PreferenceUtils.getValue(context, "PAYMODE");

		// Request codes that feed both the signs below and the matching requests; extraCode starts
		// at "0".
		extraCode = "0";
		couponCode = "8023";
		requestType = "8066";
		calcPriceCode = "8019";
		// One timestamp is taken here. Every sign below is the MD5 of code + timestamp + token +
		// key, and later requests send this same timestamp so each sign corresponds to what is
		// sent.
		timeStamp = TimeUtils.getTimeStamp();
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		signKey = getResources().getString(R.string.SIGN_KEY_1);
		requestSign = Md5Utils.MD5Encode(requestType + timeStamp + token
				+ signKey);
		calcPriceSign = Md5Utils.MD5Encode(calcPriceCode + timeStamp + token
				+ signKey);
		couponSign = Md5Utils.MD5Encode(couponCode + timeStamp + token + signKey);
		deliverSign = Md5Utils.MD5Encode("8005" + timeStamp + token + signKey);
		userId = PreferenceUtils.getValue(context,
				"USER_ID");
		osVersion = android.os.Build.VERSION.RELEASE;
		platform = "Android";
		cityCode = PreferenceUtils.getValue(context,
				"CITY_CODE");

		// The planner reports back to this activity and is released in onDestroy.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		contactView = (TextView) findViewById(R.id.contact);
		payLayout = (RelativeLayout) findViewById(R.id.pay);
		payLayout.setOnClickListener(this);
		// 默认联系人是自己
		sendPhone = PreferenceUtils.getValue(this,
				"MOBILE_NO");
		receivePhone = PreferenceUtils.getValue(this,
				"MOBILE_NO");
		// The contact defaults to the user's own phone, which is used for both ends.
		if (!TextUtils.isEmpty(sendPhone)) {
			contactView.setText("自己" + "   " + sendPhone);
		}
		extraView = (TextView) findViewById(R.id.extra_info);
		couponLayout = findViewById(R.id.coupon_layout_2);
		couponIcon = (ImageView) findViewById(R.id.coupon_icon);
		backView = (TextView) findViewById(R.id.page_is_begining_2);
		startingUnitView = (TextView) findViewById(R.id.starting_unit);
		timeClearIcon = (ImageView) findViewById(R.id.clear_time);
		couponClear = (ImageView) findViewById(R.id.coupon_clear);
		couponClear.setOnClickListener(this);
		couponNameView = (TextView) findViewById(R.id.name_coupon);
		truckNameView = (TextView) findViewById(R.id.truck_name);
		startingPriceView = (TextView) findViewById(R.id.starting_price);
		submitView = (TextView) findViewById(R.id.submit);
		helpCheckBox = (CheckBox) findViewById(R.id.help_check_box);
		helpToggle = (ImageView) findViewById(R.id.toggle);
		timeView = (TextView) findViewById(R.id.time);
		sendAddressView = (TextView) findViewById(R.id.send_address);
		receiveAddressView = (TextView) findViewById(R.id.receive_address);
		couponRow = (RelativeLayout) findViewById(R.id.coupon_row_2);
		truckGrid = (MyGridView) findViewById(R.id.truck_grid);
		backButton2 = (ImageButton) this
				.findViewById(R.id.header_bar_back);
		titleView2 = (TextView) this
				.findViewById(R.id.header_bar_title);
		titleView2.setText("搬家");
		backButton2.setOnClickListener(this);
		contactView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		sendAddressView.setOnClickListener(this);
		receiveAddressView.setOnClickListener(this);
		helpToggle.setOnClickListener(this);
		couponRow.setOnClickListener(this);
		submitView.setOnClickListener(this);
		timeClearIcon.setOnClickListener(this);
		backView.setOnClickListener(this);
		// 默认发货地址
		String address = PreferenceUtils.getValue(context, "SEND_ADDRESS");
		// A saved pickup address also sets the start coordinates and startNode, so a route can be
		// planned as soon as a drop-off is chosen.
		if (!TextUtils.isEmpty(address)) {
			sendAddressView.setText(address);
			sendAddress = address;
			sendLatitude = PreferenceUtils.getValue(context, "LATITUDE");
			sendLongitude = PreferenceUtils.getValue(context, "LONGITUDE");
			sendAddressView.setTextColor(getResources().getColor(R.color.font_1));
			startNode = PlanNode.withLocation(new LatLng(Double
					.valueOf(sendLatitude), Double.valueOf(sendLongitude)));

		}
		helpCheckBox
				.setOnCheckedChangeListener(new MoveHouseCheckedListener(this));

		// Vehicle taps go to a listener holding this activity.
		truckGrid.setOnItemClickListener(new MoveHouseVehicleItemListener(this));
		// Vehicle types are requested last, after all views are bound, because the reply fills
		// truckGrid and the vehicle labels.
		requestTruckTypes();
	}

	Handler handler = new MoveHousePayHandler(this);

	/**
	 * Thin wrapper that sends ApiRequests2.deliverGoodsApiMove through netWorker, so its argument
	 * order must match that call. An encoding failure is printed and nothing is sent.
	 */
	private void requestMoveDeliver(String requestCode, String timeStamp,
			String version, String token2, String sign, String userId,
			String sendName, String sendPhone, String sendAddress,
			String receiveName, String receivePhone, String receiveAddress,
			String tel, String delivery_time, String vehicle_id,
			String vehicle_floor, String vehicle_stair,
			String expect_price, String coupon_id, String s2,
			String payMode2, String cityCode, String sendLongitude2,
			String sendLatitude2, String receiveLongitude,
			String receiveLatitude, String delivery_distance,
			String delivery_type, String deliveryTime2, String option1,
			String osVersion, String appPlatform, List<Receiver> receivers3,
			int i, String extraCode2, String extraInfo2) {
		try {
			netWorker.startNetWork(ApiRequests2.deliverGoodsApiMove(
					requestCode, timeStamp, version, token2, sign, userId,
					sendName, sendPhone, sendAddress, receiveName,
					receivePhone, receiveAddress, tel, delivery_time,
					vehicle_id, vehicle_floor, vehicle_stair, expect_price,
					coupon_id, s2, payMode2, cityCode, sendLongitude2,
					sendLatitude2, receiveLongitude, receiveLatitude,
					delivery_distance, delivery_type, deliveryTime2, option1,
					osVersion, appPlatform, receivers3, i, extraCode2,
					extraInfo2));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server for a UnionPay transaction number for this order. It overwrites the
	 * requestType, timeStamp, token, appVersion, requestSign and userId fields, using a
	 * millisecond-formatted timestamp. The sign is the MD5 of "9001" + timestamp + token + key,
	 * and the amount, the fixed "3" and the order id go with it.
	 */
	private <T> void requestOrderNumber(String price, String orderId) {
		// 请求银联支付的订单号
		requestType = "9001";
		Date dates = new Date();
		timeStamp = ApiConfig.millisecondFormat.format(
				dates).toString();
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(this, "TOKEN");
		String str = requestType
				+ timeStamp
				+ token
				+ getResources().getString(R.string.SIGN_KEY_1);
		str = Md5Utils.MD5Encode(str);
		requestSign = str;
		userId = PreferenceUtils.getValue(this, "USER_ID");
		startNetWork(ApiRequests2.getOrderNumberYL(requestType,
				timeStamp, appVersion, token, requestSign, userId,
				price, "3",orderId));

	}

	/**
	 * Uses locals rather than fields, so it leaves the shared timestamp and signs untouched. It
	 * requests vehicle types with the fixed "MH" value under code 8013.
	 */
	private <T> void requestTruckTypes() {
		String timestamp = TimeUtils.getTimeStamp();
		String appVersion = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context,
				"TOKEN");
		String cityCode = PreferenceUtils.getValue(context,
				"CITY_CODE");
		String signKey = getResources().getString(R.string.SIGN_KEY_1);
		String requestCode = "8013";
		String sign = Md5Utils.MD5Encode(requestCode + timestamp + token
				+ signKey);
		try {
			netWorker.startNetWork(ApiRequests2.getTruckTypeApi("MH",
					requestCode, timestamp, cityCode, appVersion, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private ImageView helpToggle;
	private TextView backView;

	/**
	 * Maps screen state to request values and picks the endpoint. Without a drop-off address it
	 * sends the moveHouse request signed with requestSign. With one, it sends the 8005 delivery
	 * request signed with deliverSign, carrying the price, payment choice and extra info.
	 */
	private void submitOrder() {
		if (TextUtils.isEmpty(deliveryTime)) {
			deliveryType = "1";
		} else {
			deliveryType = "2";
		}
		if (helpSelected) {
			helpFlag = 0;
		} else {
			helpFlag = 1;
		}
		if (TextUtils.isEmpty(receiveAddress)) {
			try {
				startNetWork(ApiRequests2.moveHouse(requestType,
						timeStamp, appVersion, token, requestSign,
						userId, sendName, sendPhone,
						sendAddress, receiveName, receivePhone,
						receiveAddress, null, null, vehicleId, null,
						null, null, couponId, "搬家", "1",
						cityCode, sendLongitude,
						sendLatitude, receiveLongitude,
						receiveLatitude, distance,
						deliveryType, deliveryTime, "1", osVersion,
						platform, helpFlag));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {

			requestMoveDeliver("8005", timeStamp,
					appVersion, token, deliverSign, userId,
					sendName, sendPhone, sendAddress,
					receiveName, receivePhone, receiveAddress, null,
					null, vehicleId, receiveFloor, receiveStairs,
					price, couponId, "搬家", paymentChoice, cityCode,
					sendLongitude, sendLatitude,
					receiveLongitude, receiveLatitude,
					distance, deliveryType, deliveryTime, "1",
					osVersion, platform, null, helpFlag, extraCode,
					extraInfo);
		}

	}

	/**
	 * Route search and repricing need both end nodes and a chosen vehicle, because the price
	 * depends on the vehicle as well as the distance.
	 */
	final boolean isRouteReady() {
		return (startNode != null) && (endNode != null)
				&& !TextUtils.isEmpty(vehicleId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only on RESULT_OK, so a cancelled child screen leaves state unchanged.
		switch (requestCode) {
		case 33:
			if (resultCode == RESULT_OK) {
				// The chosen contact is used for both sender and receiver.
				sendPhone = data.getStringExtra("phone");
				sendName = data.getStringExtra("name");
				receiveName = data.getStringExtra("name");
				receivePhone = data.getStringExtra("phone");
				contactView.setText(data.getStringExtra("name") + "   "
						+ data.getStringExtra("phone"));
			}
			break;
		case 34:
			if (resultCode == RESULT_OK) {
				sendAddress = data.getStringExtra("address");
				sendLatitude = data.getStringExtra("latitude");
				sendLongitude = data.getStringExtra("longitude");
				sendAddressView.setText(data.getStringExtra("address"));
				sendAddressView.setTextColor(getResources().getColor(
						R.color.font_1));
				// Changing either end replans the route when ready, and onGetDrivingRouteResult
				// then reprices.
				startNode = PlanNode.withLocation(new LatLng(Double
						.valueOf(sendLatitude), Double.valueOf(sendLongitude)));
				// Requery the distance
				if (isRouteReady()) {
					routeSearch
							.drivingSearch(new DrivingRoutePlanOption()
									.from(startNode).to(endNode));
				}
			}
			break;

		case 35:
			if (resultCode == RESULT_OK) {
				receiveAddress = data.getStringExtra("address");
				receiveLatitude = data.getStringExtra("latitude");
				receiveLongitude = data.getStringExtra("longitude");
				receiveAddressView.setText(data.getStringExtra("address"));
				receiveAddressView.setTextColor(getResources().getColor(
						R.color.font_1));
				endNode = PlanNode.withLocation(new LatLng(Double
						.valueOf(receiveLatitude), Double
						.valueOf(receiveLongitude)));
				// Requery the distance
				if (isRouteReady()) {
					routeSearch
							.drivingSearch(new DrivingRoutePlanOption()
									.from(startNode).to(endNode));
				}
			}
			break;
		case COUPON_FROM:
			if (RESULT_OK == resultCode) {
				// Picking a coupon reprices by rerunning the route search, which sends the price
				// request with the new couponId.
				couponId = data.getStringExtra("coupon_id");
				couponIcon.setVisibility(View.GONE);
				couponNameView.setVisibility(View.VISIBLE);
				couponClear.setVisibility(View.VISIBLE);
				couponNameView.setText(data.getStringExtra("coupon_name"));

				// Requery the price
				if (isRouteReady()) {
					routeSearch
							.drivingSearch(new DrivingRoutePlanOption()
									.from(startNode).to(endNode));
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.header_bar_back:
			finish();
			break;
		case R.id.contact:
			intent = new Intent(this, EditPersonInfoActivity.class);
			startActivityForResult(intent, 33);
			break;
		case R.id.time:
			// isFastDoubleClick keeps quick repeated taps from opening two pickers.
			if (!NetworkUtils.isFastDoubleClick())
				showTimePicker();
			break;
		case R.id.send_address:
			intent = new Intent(this, AddressPioActivity.class);
			startActivityForResult(intent, 34);
			break;
		case R.id.receive_address:
			intent = new Intent(this, AddressPioActivity.class);
			startActivityForResult(intent, 35);
			break;
		case R.id.pay:
			if (!NetworkUtils.isFastDoubleClick()) {
				// Monthly-settlement users ("2") get a message instead of the payment dialog.
				if ("2".equals(payMode)) {
					ToastUtils.showShortToast(	this.context, "您是月结客户");
					return;
				}

				LayoutInflater inflater = LayoutInflater.from(this.context);
				View layout = inflater
						.inflate(R.layout.activity_dialog_choose_paymode, null);
				ListView payModeList = (ListView) layout
						.findViewById(R.id.paymode_list);

				String[] option = { "支付宝支付", "银联支付", "余额支付",
						 "收货方现金支付", "发货方现金支付" };
				List<DialogPayModeBean> items1 = new ArrayList<DialogPayModeBean>();
				// Each option row carries the current discount name from HomeActivity when one is
				// set.
				for (int i = 0; i < option.length; i++) {
					DialogPayModeBean item = new DialogPayModeBean();
					if (HomeActivity.discountBean != null) {
						item.setDiscount(HomeActivity.discountBean
								.getName());
					}

					item.setPaymode(option[i]);
					items1.add(item);
				}

				PayModeAdapter adapter = new PayModeAdapter(this.context,
						items1);
				payModeList.setAdapter(adapter);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("选择付款方式");
				builder.setView(layout);
				builder.setNegativeButton("取消", null);
				final Dialog dialog = builder.create();
				dialog.show();
				// The item listener is attached after show and receives the option labels and the
				// dialog.
				payModeList
						.setOnItemClickListener(new MoveHouseOptionClickListener(this,
								option, dialog));
			}
			break;
		case R.id.clear_time:
			// Clearing the time returns to deliver-now, which submitOrder sends as deliveryType
			// "1".
			deliveryTime = null;
			timeView.setText("现在");
			timeClearIcon.setVisibility(View.GONE);
			timeView.setTextColor(getResources().getColor(R.color.font_3));
			break;
		case R.id.toggle:
			if (helpSelected) {
				helpToggle.setBackgroundResource(R.drawable.close_icon);
				helpSelected = false;
			} else {
				helpToggle.setBackgroundResource(R.drawable.open_icon);
				helpSelected = true;
			}
			break;
		case R.id.coupon_clear:
			// Clearing the coupon reprices directly with the known distance and skips a new route
			// search. Without a distance or vehicle yet, nothing is sent.
			couponId = null;
			couponIcon.setVisibility(View.VISIBLE);
			couponNameView.setVisibility(View.GONE);
			couponClear.setVisibility(View.GONE);
			couponNameView.setText("");
			// Requery the price
			if (!TextUtils.isEmpty(distance)
					&& !TextUtils.isEmpty(vehicleId)) {
				requestCalculatePrice(context, calcPriceCode, timeStamp, userId, cityCode, vehicleId, distance, sendFloor, sendStairs, receiveFloor, receiveStairs, token, calcPriceSign,couponId, extraInfo, extraCode);
			}

			break;
		case R.id.coupon_row_2:
			intent = new Intent(this, CouponListActivity.class);
			intent.putExtra("coupon_from", "9");
			startActivityForResult(intent, COUPON_FROM);
			break;
		case R.id.page_is_begining_2:
			finish();
			break;
		case R.id.submit:
			// Checks run in order and stop at the first missing field: pickup, vehicle, drop-off,
			// then payment mode.
			if (TextUtils.isEmpty(sendAddress)) {
				ToastUtils.showShortToast(this, "发货地不能为空");
				break;
			}

			if (TextUtils.isEmpty(vehicleId)) {
				ToastUtils.showShortToast(this, "请选择车辆类型");

				break;
			}

			if (TextUtils.isEmpty(receiveAddress)) {
				ToastUtils.showShortToast(this, "收货地不能为空");
				break;
			}
			if (TextUtils.isEmpty(paymentChoice)) {
				ToastUtils.showShortToast(this, "请选择支付方式");
				break;
			}
			// Choice "6" needs a saved balance. It blocks when the price is known, above zero and
			// greater than the balance, e.g. balance "30" against price "45.5". Before any price
			// reply, only an empty balance blocks.
			if (paymentChoice.equals("6")) {
				String balance = PreferenceUtils.getValue(this,
						"CURRENT_ACCOUNT");
				if (TextUtils.isEmpty(balance)
						|| (price != null && Float.parseFloat(balance) < Float
								.parseFloat(price) && Float
								.parseFloat(price) > 0)) {
					ToastUtils.showShortToast(this, "账户余额不足，无法发单");
					return;
				}
			}
			submitOrder();

			break;
		default:
			break;
		}
	}

	// 驾车路线规划结果
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Only successful searches update the distance; a failure leaves the previous distance and
		// price in place.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// The first route line is taken.
			DrivingRouteLine line = result.getRouteLines().get(0);
			// 距离由米换算为公里，保留两位小数
			DecimalFormat decimalFormat = new DecimalFormat("######0.00");
			// Metres are scaled by 0.001 and formatted with at least one integer digit and two
			// decimals, so 850 m gives "0.85".
			distance = decimalFormat
					.format(line.getDistance() * 0.001);
			// Reprices with the new distance; the reply updates the submit label.
			requestCalculatePrice(context, calcPriceCode, timeStamp, userId, cityCode, vehicleId, distance, sendFloor, sendStairs, receiveFloor, receiveStairs, token, calcPriceSign,couponId, extraInfo, extraCode);
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends Umeng page tracking under TAG before the session pause; onResume mirrors this in
		// reverse order.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		// Releases the route planner before the activity is torn down.
		routeSearch.destroy();
		super.onDestroy();
	}

}

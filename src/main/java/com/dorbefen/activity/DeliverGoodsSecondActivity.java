/*
 * Runs the second step of placing a delivery order. It reads sender, receiver and route data from
 * the launching intent, asks the server for a price (command 8019), and collects options: coupon,
 * insured amount, goods category, extra services, driver and pay mode. It then submits the order
 * (command 8005). Every server reply comes back through endNetWork, keyed by message type, and
 * either refreshes the price display or starts the chosen payment: WeChat Pay through replies 5
 * and then 6, Alipay through a signed order string, or UnionPay through a 9001 transaction number.
 * initView must run first, because it injects the views and calls initParams, which builds the
 * timestamp, token and signatures that later requests reuse.
 */
package com.dorbefen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.PlanNode;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.PayModeAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CalculatePriceResult;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.DialogPayModeBean;
import com.dorbefen.bean.OrderDeliverResult;
import com.dorbefen.bean.Response8071;
import com.dorbefen.bean.Response_9001;
import com.dorbefen.bean.UnifyOrderResponse;
import com.dorbefen.bean.WeChatPayResponse;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.crypto.RsaSigner;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CenterDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeliverGoodsSecondActivity extends NetworkBaseActivity implements View.OnClickListener {

	/**
	 * Always gives two decimal places and at least one integer digit, using the DecimalFormat
	 * default HALF_EVEN rounding: 3.5 formats as "3.50" and 0.125 as "0.12".
	 */
	DecimalFormat priceFormat = new DecimalFormat("######0.00");
	private String apiSecret;
	private String commandCode;
	private String osVersion;
	private String osName;
	int sequence = 0;
	String timeStamp;
	private String appVersion;
	String token;
	private String signature;
	String userId;
	String cityCode;
	String vehicleId;
	String guaranteeFlag;
	/**
	 * Null while insurance is off; the guarantee toggle sets it to "0" when insurance is switched
	 * on and back to null when it is switched off.
	 */
	String guaranteeAmount = null;
	private String overheadInfo;

	@ViewInject(R.id.iv_top_bar_close_order) ImageView			closeButton;

	private CalculatePriceResult priceResult;
	DeliverGoodsResult deliverResult;
	private String totalPrice;
	/**
	 * Command 8019 matches the case in endNetWork that handles the price reply; calcPriceSign is
	 * signed for this command.
	 */
	String calcPriceCode;
	String calcPriceSign;
	String pickupFlag;
	String urgentFlag;

	private TextView dispatchPriceText;
	private ImageView payModeArrow;

	Context context;
	private String payMode;
	String payModeCode;
	private RelativeLayout payModeLayout;
	TextView payModeText;
	private CheckBox agreeCheckBox;
	private TextView remarkText;

	private TextView titleText;
	private ImageButton backButton;

	private RelativeLayout goodsTypeLayout;
	TextView goodsTypeText;

	private RelativeLayout couponLayout;
	private TextView couponNameText;
	private ImageView couponArrow;
	private ImageView couponClearButton;
	String couponId;

	@ViewInject(R.id.iv_close_protocol) TextView				closeButton2;
	@ViewInject(R.id.protocol_link) TextView					protocolLink;// 运输协议
	@ViewInject(R.id.driver_name) TextView						driverNameText;
	@ViewInject(R.id.driver_select) RelativeLayout				driverSelectLayout;


	private ImageButton rightButton;
	private String sendName;
	private String sendPhone;
	private String address;
	String latitude;
	String longitude;
	private String receiverLongitude;
	private String receiverLatitude;

	private String goodsRemark;
	private String goodsNote;
	private String receiverPhone;
	private String receiverName;
	private String receiverAddress;
	/**
	 * One-based index into goodsCategories, so "1" selects the first entry; the goods-type dialog
	 * subtracts one to get its checked row.
	 */
	String goodsCategoryIndex = "1";
	final String[] goodsCategories = { "日用百货", "办公用品", "建筑材料", "设备仪器", "食用品", "电子电器",
			"其他" };
	private ImageView guaranteeToggleImage;
	private RelativeLayout guaranteeInputLayout;
	private List<Receiver> receiverList;
	LinearLayout guaranteeHintLayout;
	EditText guaranteeEdit;
	String extraChargeFlag;
	String extraCharge;
	private CenterDialog morePopup;
	/**
	 * True means insurance is currently off, so the next tap on the toggle switches it on; false
	 * means the next tap switches it off.
	 */
	private boolean toggleOn = true;

	private LinearLayout dispatchPriceLayout;

	private String selectedDriverType;

	/**
	 * Set only when a specific driver is chosen in SelectDriverActivity; requestDeliverGoods sends
	 * its id, or null when no driver was picked.
	 */
	private Response8071.Driver selectedDriver;
	PlanNode startNode = null;
	PlanNode endNode = null;
	private String muscles;
	private String flips;
	private String follows;
	private String etDes;
	String distance;
	private String deliveryType;
	private String reserveTime;
	private TextView supportPriceText;
	private TextView priceText;
	TextView submitButton;

	private final String tag = "DeliverGoodsSecondActivity";

	/**
	 * Must match the case label in onActivityResult that reads the driver choice.
	 */
	private final int selectDriverRequestCode = 187;

	/**
	 * Collects every string that buildSign hashes, one block per signature, for the life of the
	 * activity.
	 */
	StringBuffer signLog = new StringBuffer();

	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	Handler handler = new PayResultHandler(this);

	/**
	 * Fills the request fields that the price and submit calls reuse. It must run after context,
	 * payModeText and payModeArrow are assigned in initView, because it reads preferences through
	 * context and may change those two views.
	 */
	private void initParams() {
		this.commandCode = "8005";

		osVersion = Build.VERSION.RELEASE;
		osName = "Android";
		extraChargeFlag = "0";

		receiverList = (List<Receiver>) getIntent().getSerializableExtra(
				"receiverList");
		// With exactly one receiver, that receiver's coordinates, name, phone and address are
		// copied into the single-receiver fields that are sent with the order. With several
		// receivers these fields stay null and only the list carries them.
		if (receiverList.size() == 1) {
				receiverLongitude = receiverList.get(0).getR_longitude();
				receiverLatitude= receiverList.get(0).getR_latitude();
				receiverName =receiverList.get(0).getReceiver();
				receiverPhone=receiverList.get(0).getReceiver_no();
				receiverAddress=receiverList.get(0).getReceiver_add();
		}

		this.latitude = getIntent().getStringExtra("latitude");
		this.longitude = getIntent().getStringExtra("longitude");
		this.address = getIntent().getStringExtra("address");
		this.sendName = getIntent().getStringExtra("send_name");
		this.sendPhone = getIntent().getStringExtra("send_phone");

		// A stored PAYMODE of "2" marks a monthly-settlement customer: the pay mode is fixed to
		// code 3, and the arrow is hidden so the picker looks inactive (onClick also refuses to
		// open it).
		payMode=PreferenceUtils.getValue(context, "PAYMODE");
		if(payMode.equals("2")){//月结
			payModeText.setText("月结");
			payModeText.setGravity(Gravity.RIGHT);
			payModeText.setVisibility(View.VISIBLE);
			payModeCode=String.valueOf(3);
			payModeArrow.setVisibility(View.GONE);
		}
		this.timeStamp = TimeUtils.getTimeStamp();
		this.appVersion = AppUtils.getVersion(this);
		this.token = PreferenceUtils.getValue(this.context, "TOKEN");
		this.apiSecret = getResources().getString(R.string.api_secret);
		// Each signature is the MD5 of command code, timestamp, token and API secret. Both
		// signatures reuse the one timestamp taken in this method, so every later price request
		// and the order submit carry the same timestamp.
		this.signature = Md5Utils.MD5Encode(this.commandCode + this.timeStamp
				+ this.token + this.apiSecret);
		this.userId = PreferenceUtils.getValue(this.context, "USER_ID");
		this.guaranteeFlag = "0";
		this.vehicleId = getIntent().getStringExtra("vehicle_id");

		this.cityCode = PreferenceUtils.getValue(this.context, "CITY_CODE");
		this.calcPriceCode = "8019";
		this.pickupFlag = "0";
		this.urgentFlag = "0";
		// Same recipe as signature, but for command 8019; for example "8019" + timestamp + token +
		// secret is hashed as one string.
		this.calcPriceSign = Md5Utils.MD5Encode(this.calcPriceCode
				+ this.timeStamp + this.token + this.apiSecret);
	}

	/**
	 * 支付宝支付
	 * 
	 * @param orderNumber
	 */
	private void startAlipayPay(String orderNumber) {
		// totalPrice is the trimmed price from the last successful 8019 reply, so the Alipay
		// amount matches the price shown on screen.
		String orderInfo = getOrderInfo("支付", "订单支付", this.totalPrice, orderNumber);

		// RSA-signs the whole unquoted-key order string with the private key held in resources;
		// only the resulting signature is URL-encoded below.
		String sign = sign(orderInfo);
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignTypeParam();

		// payInfo has the form orderInfo&sign="<encoded signature>"&sign_type="RSA". PayRunnable
		// is started on a new thread, so its work runs off the UI thread.
		Runnable payRunnable = new PayRunnable(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * 发货
	 */
	@SuppressLint("SimpleDateFormat")
	private <T> void requestDeliverGoods(String commandCode,
			String timeSatmp, String appVersion, String token, String signature,
			String userId, String sendName, String sendPhone, String address,
			String receiverName, String receiverPhone, String receiverAddress,
			String goodsRemark, String goodsNote, String vehicleId,
			String guaranteeFlag, String guaranteeAmount, String totalPrice,
			String couponId, String overheadInfo, String payModeCode,
			String cityCode, String longitude, String latitude,
			String receiverLongitude, String receiverLatitude,
			String distance, String deliveryType, String reserveTime,
			String goodsCategoryIndex, String osVersion, String osName,
			List<Receiver> receiverList, String extraCharge) {

		// driverId stays null when the driver choice was type 2, type 3 or nothing at all; the
		// chosen type is sent alongside it.
		String driverId = null;

		if (this.selectedDriver != null) {
			driverId = this.selectedDriver.getDriver_id();
		}
		// If building the request throws UnsupportedEncodingException, the trace is printed and no
		// order is sent; the user gets no message.
		try {
			this.netWorker
					.startNetWork(ApiRequests2.deliverGoodsApi(commandCode, timeSatmp,
							appVersion, token, signature, userId, sendName,
							sendPhone, address, receiverName, receiverPhone,
							receiverAddress, goodsRemark, goodsNote, vehicleId,
							guaranteeFlag, guaranteeAmount, totalPrice,
							couponId, overheadInfo, payModeCode, cityCode,
							longitude, latitude, receiverLongitude,
							receiverLatitude, distance, deliveryType,
							reserveTime, goodsCategoryIndex, osVersion, osName, receiverList,
							this.selectedDriverType, driverId, extraCharge));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算价格
	 */
	final <T> void requestCalculatePrice(Context context,
			String cmd, String timeSatmp, String userId,
			String cityCode, String vehicleId, String distance,
			String pickupFlag, String urgentFlag, String guaranteeFlag,
			String guaranteeAmount, String token, String sign,
			String couponId, String extraCharge, String extraChargeFlag) {
		// The reply arrives in endNetWork as type 8019. The callers are initView, the coupon
		// result, the coupon clear button and switching insurance off.
		try {
			this.netWorker.startNetWork(ApiRequests2.getCalculatePriceApi(context,
					cmd, timeSatmp, userId, cityCode, vehicleId, distance,
					pickupFlag, urgentFlag, guaranteeFlag, guaranteeAmount,
					token, sign, couponId, extraCharge, extraChargeFlag));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 微信统一下单
	 * 
	 * @param outTradeNo
	 */
	private <T> void requestWechatPrepay(String outTradeNo) {
		// 获得设备ip
		String spbillCreateIP = NetworkUtils.getNetworkInfo(context) == null ? NetworkUtils
				.getLocalIpAddress() : (NetworkUtils.getNetworkInfo(context)
				.getType() == ConnectivityManager.TYPE_WIFI ? NetworkUtils
				.getLocalIPWifi(context) : NetworkUtils.getLocalIpAddress());
		// The IP above is the Wi-Fi address when the active network is Wi-Fi, and the generic
		// local address when there is no network info or another network type. The signature here
		// uses a fresh timestamp and no command code: MD5 of timestamp, token and secret. The
		// reply arrives as type 6.
		String timeStamp = TimeUtils.getTimeStamp();
		String sign = Md5Utils.MD5Encode(timeStamp + token
				+ getResources().getString(R.string.api_secret));

		startNetWork(ApiRequests2.getWechatUnifiedorderApi(token, sign,
				timeStamp, "支付订单", outTradeNo, spbillCreateIP, "APP"));

	}

	/**
	 * Reloads token and user id from preferences and signs with a new millisecond timestamp, so it
	 * does not depend on the values built in initParams. The reply arrives as type 5 and carries
	 * the trade number that requestWechatPrepay needs.
	 */
	private <T> void requestWechatPay(String totalPrice, String orderNumber) {
		Date time = new Date();
		String timeStamp = ApiConfig.millisecondFormat.format(time).toString();
		this.token = PreferenceUtils.getValue(this, "TOKEN");
		String signature = Md5Utils.MD5Encode(timeStamp + this.token
				+ getResources().getString(R.string.api_secret));

		this.userId = PreferenceUtils.getValue(this, "USER_ID");
		startNetWork(ApiRequests2.getWechatPayApi(token, signature, timeStamp, "1",
				userId, "1", totalPrice, orderNumber, "YOUR_WECHAT_APP_ID"));
	}

	/**
	 * 生成签名
	 * 
	 * @param params
	 * @return
	 */
	private String buildSign(List<NameValuePair> params) {

		// Builds name=value& for each pair in list order, then appends key=<API key>, and returns
		// the uppercase MD5 hex. Order matters: the caller adds the pairs in ascending name order,
		// as the WeChat Pay signing rule requires, so reordering the list changes the signature.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");

		signLog.append("sign str\n" + sb.toString() + "\n\n");
		// getBytes uses the platform default charset; the pairs built in endNetWork are plain
		// ASCII, so the default charset produces the same bytes for them.
		String appSign = Md5Utils.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		return appSign;
	}

	/**
	 * Hashes a random number between 0 and 9999, giving a 32-character hex nonce; only 10,000
	 * distinct nonces are possible.
	 */
	private String createNonceStr() {
		Random random = new Random();
		return Md5Utils.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}

	/**
	 * Integer division drops the milliseconds, for example 12,345 ms becomes 12 s; the WeChat
	 * timestamp field is in seconds.
	 */
	private long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	@Override
	public void endNetWork(Message2 msg) {
		// Dispatches each server reply by message type. 8019 is the price, 8005 the order submit,
		// 5 the WeChat pay record, 6 the WeChat prepay order, and 9001 the UnionPay transaction
		// number. The payload must be cast to the bean that matches its type.
		switch (msg.type) {
		case 8019:
			this.priceResult = (CalculatePriceResult) msg.payload;
			// Only the result code "0000" updates the screen; any other price result leaves the
			// previous prices and totalPrice as they were.
			if (this.priceResult.getResult().equals("0000")) {
				this.priceText.setText("￥ "
						+ CommonUtils.formateRate(this.priceResult.getOrder()
								.getPrice().trim()));
				this.supportPriceText.setText("￥ "
						+ CommonUtils.formateRate(this.priceResult.getOrder()
								.getSupport_price().trim()));
				// This is a string comparison, so only the exact text "0.00" hides the dispatch
				// row; "0" or "0.0" would still show it.
				if (!priceResult.getOrder().getDispatch_price().equals("0.00")) {
					this.dispatchPriceLayout.setVisibility(View.VISIBLE);
				} else {
					this.dispatchPriceLayout.setVisibility(View.GONE);
				}
				dispatchPriceText.setText("￥ "
						+ priceResult.getOrder().getDispatch_price());
				// totalPrice feeds the coupon list, the balance check, the order submit and the
				// Alipay amount.
				this.totalPrice = this.priceResult.getOrder().getPrice().trim();
			}
			break;
		case 8005:
			
			this.deliverResult = (DeliverGoodsResult) msg.payload;
			// On success, pay modes 7, 4 and 5 each need a non-empty order id and a price above
			// zero before payment starts. A price of "0.00", or no price reply at all, shows the
			// success dialog instead, because there is nothing to pay.
			if (this.deliverResult.getResult().equals("0000")) {
				if (this.payModeCode.equals("7")) {// 微信支付
					// 订单结果
					OrderDeliverResult order = deliverResult.getOrder();
					if (order != null) {
						String outTradeNo = order.getOrder_id();
						if (!TextUtils.isEmpty(outTradeNo)) {
							String outTotalPrice = this.priceResult == null ? null : this.priceResult.getOrder()
									.getPrice().trim();
							// For example "35.50" parses to 35.5, which is above zero, so the
							// WeChat Pay request goes out; "0.00" parses to 0.0 and falls through
							// to the dialog.
							if (outTotalPrice != null
									&& Double.parseDouble(outTotalPrice) > 0.00) {
								ToastUtils.showShortToast(this, "下单成功，请完成支付");
								requestWechatPay(outTotalPrice, outTradeNo);
							}
							else
							{
								showDeliverSuccessDialog();
							}
						} else {
							ToastUtils.showShortToast(this, "订单号为空，不能完成支付");
						}
					}
				} 
				else if(payModeCode.equals("4")){//支付宝的支付
					//订单结果
					OrderDeliverResult order = deliverResult.getOrder();
					if (order != null) {
						String outTradeNo = order.getOrder_id();
						if (!TextUtils.isEmpty(outTradeNo)) {
							String outTotalPrice = this.priceResult == null ? null : this.priceResult.getOrder()
									.getPrice().trim();
							if (outTotalPrice != null
									&& Double.parseDouble(outTotalPrice) > 0.00) {
								ToastUtils.showShortToast(this, "下单成功，请完成支付");
								startAlipayPay(outTradeNo);
							}
							else
							{
								showDeliverSuccessDialog();
							}
						} else {
							ToastUtils.showShortToast(this, "订单号为空，不能完成支付");
						}
					}
				}else if(payModeCode.equals("5")){//银联的支付

					OrderDeliverResult order = deliverResult.getOrder();
					if (order != null) {
						String outTradeNo = order.getOrder_id();
						if (!TextUtils.isEmpty(outTradeNo)) {
							String outTotalPrice = this.priceResult == null ? null : this.priceResult.getOrder()
									.getPrice().trim();
							if (outTotalPrice != null
									&& Double.parseDouble(outTotalPrice) > 0.00) {
								ToastUtils.showShortToast(this, "下单成功，请完成支付");
								requestUnionOrderNumber(outTotalPrice, outTradeNo);
							}
							else
							{
								showDeliverSuccessDialog();
							}
						} else {
							ToastUtils.showShortToast(this, "订单号为空，不能完成支付");
						}
					}
					
					
				} 
				else {
					// The remaining pay modes (monthly, balance and the cash options) need no
					// online payment, so the flow goes straight to the waiting screen. Request
					// code 5 makes onActivityResult finish this screen when that screen returns.
					Intent intent = new Intent(this,
							WaitForOrderActivity.class);
					intent.putExtra("longitude", this.longitude);
					intent.putExtra("latitude", this.latitude);
					intent.putExtra("order_id",
							this.deliverResult.getOrder().getOrder_id());
					Date submitDate = new Date();
					String submitTime = ApiConfig.dateTimeFormat
							.format(submitDate);
					intent.putExtra("submit_time", submitTime);
					startActivityForResult(intent, 5);
				}

			} else if (this.deliverResult.getResult().equals("9014")) {
				// Result 9014 and every other failure code both just show the server's message;
				// the order is not retried.
				ToastUtils.showShortToast(this.context, this.deliverResult.getMessage());
			} 
			else {
				ToastUtils.showShortToast(this.context, this.deliverResult.getMessage());
			}
			break;

		case 6:
			// Second WeChat reply: builds a PayReq from the prepay id, with a fixed app id and
			// partner id, the SDK's fixed "Sign=WXPay" package value, a new nonce and a timestamp
			// in seconds, then signs it locally.
			UnifyOrderResponse wechatPre= (UnifyOrderResponse) msg.payload;
			if (wechatPre != null) {
				PayReq req = new PayReq();
				req.prepayId = wechatPre.getAppParams().getPrepayId();
				req.appId	= "YOUR_WECHAT_APP_ID";
				req.nonceStr = createNonceStr();
				req.partnerId = "YOUR_WECHAT_PARTNER_ID";
				req.packageValue = "Sign=WXPay";
				req.timeStamp = String.valueOf(currentTimeSeconds());

				// Names are added in ascending order (appid, noncestr, package, partnerid,
				// prepayid, timestamp) because buildSign joins them in list order.
				List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid", req.appId));
				signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
				signParams.add(new BasicNameValuePair("package",
						req.packageValue));
				signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
				signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
				signParams.add(new BasicNameValuePair("timestamp",
						req.timeStamp));

				// The signature must be set last, after every field it covers is filled in.
				req.sign = buildSign(signParams);

				wxApi.sendReq(req);
			}
			break;
		case 5:
			// First WeChat reply: the trade number it carries starts the prepay request, whose
			// answer comes back as type 6.
			WeChatPayResponse weChatPay = (WeChatPayResponse) msg.payload;
			if (weChatPay != null && weChatPay.getWeChatPay() != null) {
				String orderNumber = weChatPay.getWeChatPay().getOutTradeNo();
				requestWechatPrepay(orderNumber);
			}
			break;
		case 9001://银联支付需要的订单号
			Response_9001 orderNumberYL= (Response_9001)msg.payload;
			if (orderNumberYL != null) {
				// A reply without a transaction number shows a retry hint; a null payload is
				// ignored silently.
				String tn = orderNumberYL.getTn();
				if (tn != null) {
					// 模式 "00"：银联正式环境
					UPPayAssistEx.startPayByJAR(this,
							PayActivity.class, null, null, tn, "00");

				} else {
					ToastUtils.showShortToast(this,"获取订单号失败，请重试");
				}
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 获取银联订单号
	 */
	private <T> void requestUnionOrderNumber(String price,String orderNumber) {
		// The UnionPay number request is signed like the others: MD5 of "9001", a new millisecond
		// timestamp, the reloaded token and the secret. The reply arrives as type 9001.
		String commandCode="9001";
		Date time = new Date();
		String timeStamp=ApiConfig.millisecondFormat.format(time).toString();
		this.appVersion = AppUtils.getVersion(this);
		this.token = PreferenceUtils.getValue(this, "TOKEN");
		String signature = Md5Utils.MD5Encode(commandCode + timeStamp
				+ this.token + this.getResources().getString(R.string.api_secret));

		this.userId = PreferenceUtils.getValue(this, "USER_ID");
		startNetWork(ApiRequests2.getOrderNumberYL(commandCode, timeStamp, appVersion, token, signature, userId, price,"3",
				orderNumber));
	}
	
	
	@Override
	public int getLayoutId() {

		return R.layout.fragment_order;
	}

	
	//支付宝支付
	public String getOrderInfo(String subject, String body, String price,
			String outTradeNo) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\""
				+ getResources().getString(R.string.alipay_partner) + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\""
				+ getResources().getString(R.string.alipay_seller_id) + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\""
				+ getResources().getString(R.string.baidu_api_back_url)
				+ getResources().getString(R.string.alipay_notify_url) + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";
		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Every value is wrapped in double quotes and the pairs are joined by "&", for example
		// partner="P"&seller_id="S"&out_trade_no="O"&..., with notify_url formed from two resource
		// strings joined together.
		return orderInfo;
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("CutPasteId")
	@Override
	public void initView() {
		// Injection must come first, because closeButton, closeButton2, protocolLink,
		// driverNameText and driverSelectLayout are only assigned by it and get listeners just
		// below.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);

		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		dispatchPriceLayout = (LinearLayout) findViewById(R.id.dispatch_price_layout);
		guaranteeHintLayout = (LinearLayout) findViewById(R.id.guarantee_hint_layout);
		dispatchPriceText = (TextView) findViewById(R.id.dispatch_price);
		closeButton2.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// context has to be set before initParams, which reads preferences through it.
		this.context = getBaseContext();
		payModeText = (TextView) findViewById(R.id.pay_type);
		payModeArrow = (ImageView) findViewById(R.id.arrow_six);

		initParams();
		// Without a distance there is no initial price request; totalPrice stays null until
		// another action asks for a price.
		this.distance = getIntent().getStringExtra("distance");

		if (distance != null && !"".equals(distance)) {
			this.requestCalculatePrice(this.context, this.calcPriceCode,
					this.timeStamp, this.userId, this.cityCode,
					this.vehicleId, this.distance, this.pickupFlag,
					this.urgentFlag, this.guaranteeFlag, this.guaranteeAmount,
					this.token, this.calcPriceSign, this.couponId,
					this.extraCharge, this.extraChargeFlag);
		}
		this.reserveTime=getIntent().getStringExtra("reserve_time");

			// deliveryType must be read here, before the title check below; "2" means scheduled
			// delivery and any other value means immediate delivery.
			this.deliveryType =getIntent().getStringExtra("type");

		couponNameText = (TextView) findViewById(R.id.coupon_text);
		couponArrow = (ImageView) findViewById(R.id.coupon_arrow);
		supportPriceText = (TextView) findViewById(R.id.deliver_support_price);
		priceText = (TextView) findViewById(R.id.deliver_price);
		submitButton = (TextView) findViewById(R.id.tv_deliver_now);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_deliver_term);

		remarkText = (TextView) findViewById(R.id.overhead_info);
		remarkText.setOnClickListener(this);

		guaranteeEdit = (EditText) findViewById(R.id.guarantee_edit);

		couponClearButton = (ImageView) findViewById(R.id.coupon_clear_button);
		couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);

		goodsTypeText = (TextView) findViewById(R.id.goods_type_text);
		goodsTypeText.setVisibility(View.VISIBLE);
		goodsTypeText.setText(this.goodsCategories[0]);//goodsCategories ="日用百货", "办公用品", "建筑材料","设备仪器", "食用品", "电子电器","其他"

		goodsTypeLayout = (RelativeLayout) findViewById(R.id.type_of_goods_layout);
		guaranteeToggleImage = (ImageView) findViewById(R.id.guarantee_toggle_image);
		payModeLayout = (RelativeLayout) findViewById(R.id.pay_mode_layout);
		guaranteeInputLayout = (RelativeLayout) findViewById(R.id.guarantee_input_linear_layout);
		
		driverSelectLayout.setOnClickListener(this);//司机选择

		guaranteeToggleImage.setOnClickListener(this);

		this.titleText = (TextView) findViewById(R.id.tv_top_bar_title);
		this.backButton = (ImageButton) findViewById(R.id.btn_top_bar_back);
		this.rightButton = (ImageButton) findViewById(R.id.btn_top_bar_right);
		this.morePopup = new CenterDialog(this,
				R.style.CustomDialogTheme, this);
		this.rightButton.setVisibility(View.GONE);
		if (this.deliveryType.equals("2")) {//预约发货
			this.titleText.setText("预约发货");
		}
		else{//立即发货
		this.titleText.setText("立即发货");
		}
		backButton.setOnClickListener(this);
		payModeLayout.setOnClickListener(this);
		goodsTypeLayout.setOnClickListener(this);

		couponLayout.setOnClickListener(this);
		couponClearButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The agreement checkbox and the insured-amount field get listener classes that hold this
		// activity; what they change is decided in those classes.
		agreeCheckBox
				.setOnCheckedChangeListener(new AgreementCheckedListener(this));
		guaranteeEdit.addTextChangedListener(new AmountTextWatcher(this));


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A result with no data Intent is ignored entirely, including the super call.
		if (intent != null) {
			switch (requestCode) {
			case 3:// 优惠券
				// A chosen coupon replaces the arrow with its name and clear button, then asks for
				// a new price that includes the coupon id.
				if (Activity.RESULT_OK == resultCode) {
					this.couponId = intent.getStringExtra("coupon_id");
					couponArrow.setVisibility(View.GONE);
					couponNameText.setVisibility(View.VISIBLE);
					couponClearButton.setVisibility(View.VISIBLE);
					couponNameText.setText(intent.getStringExtra("coupon_name"));
					this.requestCalculatePrice(this.context,
							this.calcPriceCode, this.timeStamp, this.userId,
							this.cityCode, this.vehicleId, this.distance,
							this.pickupFlag, this.urgentFlag,
							this.guaranteeFlag, this.guaranteeAmount,
							this.token, this.calcPriceSign, this.couponId, this.extraCharge, this.extraChargeFlag);
				}
				break;
			case 5:
				// Code 5 comes back from WaitForOrderActivity; this screen passes result 2 to its
				// own caller and closes.
				setResult(2, new Intent());
				finish();
				break;
				
			case 10:
				/**
				* 支付控件返回字符串:success、fail、cancel
				* 分别代表支付成功，支付失败，支付取消
				*/
				String str = intent.getExtras().getString("pay_result");
				String strMsg = "";

				// The pay_result text is compared without regard to case; an unknown value leaves
				// the message empty, but the dialog still shows.
				if (str.equalsIgnoreCase("success")) {
					strMsg = "支付成功！";
					Intent intents = new Intent(DeliverGoodsSecondActivity.this,
							WaitForOrderActivity.class);
					intents.putExtra("longitude", DeliverGoodsSecondActivity.this.longitude);
					intents.putExtra("latitude", DeliverGoodsSecondActivity.this.latitude);
					intents.putExtra("order_id", DeliverGoodsSecondActivity.this.deliverResult.getOrder().getOrder_id());
					Date submitDate = new Date();
					String submitTime = ApiConfig.dateTimeFormat.format(submitDate);
					intents.putExtra("submit_time", submitTime);
					startActivityForResult(intents, 5);

				} else if (str.equalsIgnoreCase("fail")) {
					strMsg = "支付失败！";
				} else if (str.equalsIgnoreCase("cancel")) {
					strMsg = "用户取消了支付";
				}

				// The dialog's only button uses DismissAndFinishListener, which holds this
				// activity, so the screen is left whatever the payment result.
				AlertDialog.Builder builders = new AlertDialog.Builder(
						DeliverGoodsSecondActivity.this);
				builders.setTitle("支付结果通知");
				builders.setMessage(strMsg);
				builders.setInverseBackgroundForced(true);
				builders.setNegativeButton("确定",
						new DismissAndFinishListener(this));
				builders.create().show();
				break;

			case 16:
				// The four extra-service values are kept so that the next tap on the row reopens
				// that screen with them; the row shows the returned summary text.
				String info = intent.getStringExtra("info");
				muscles = intent.getStringExtra("muscles");
				flips = intent.getStringExtra("flips");
				follows = intent.getStringExtra("follows");
				etDes = intent.getStringExtra("et_des");
				remarkText.setText(info);
				this.overheadInfo = intent.getStringExtra(info);
				break;
			case selectDriverRequestCode:
				this.selectedDriverType = intent.getStringExtra("type");
				// Type "2" means all regular drivers and "3" means all drivers; for both, any
				// earlier selectedDriver object is kept as it was.
				if (this.selectedDriverType.equals("2")) {
					this.driverNameText.setText("所有常用司机");
				} else if (this.selectedDriverType.equals("3")) {
					this.driverNameText.setText("星辰所有司机");
				} else {
					// Any other type carries one chosen driver, whose name is shown and whose id
					// is sent with the order.
					this.selectedDriver = (Response8071.Driver) intent
							.getSerializableExtra("selected");
					this.driverNameText.setText(this.selectedDriver.getName());
				}
				break;
				
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.coupon_layout:	//优惠券选择
				Intent couponIntent = new Intent(this, CouponListActivity.class);
				couponIntent.putExtra("price", this.totalPrice);
				couponIntent.putExtra("coupon_from", "2");
				startActivityForResult(couponIntent, 3);
				break;
				
			case R.id.coupon_clear_button://清空
				// Clearing the coupon resets its row, shows the dispatch price as zero until the
				// reply arrives, reads the insured amount from the field, and asks for a price
				// without the coupon.
				this.couponId = null;
				couponArrow.setVisibility(View.VISIBLE);
				couponNameText.setVisibility(View.GONE);
				couponClearButton.setVisibility(View.GONE);
				couponNameText.setText("");
				dispatchPriceText.setText("￥  0.00");
				this.guaranteeAmount = guaranteeEdit.getText().toString().trim();
				this.requestCalculatePrice(this.context, this.calcPriceCode,
							this.timeStamp, this.userId, this.cityCode,
							this.vehicleId, this.distance, this.pickupFlag,
							this.urgentFlag, this.guaranteeFlag,
							this.guaranteeAmount, this.token,
							this.calcPriceSign, this.couponId,
							this.extraCharge, this.extraChargeFlag);
				break;
				
			case R.id.iv_top_bar_close_order:
				if (!this.morePopup.isShowing()) {
					this.morePopup.show();
				}

				break;
			case R.id.guarantee_toggle_image:
				// Switching insurance on only reveals the amount input and sets the amount to "0",
				// without asking for a new price; switching it off clears the input and asks for a
				// price again when a distance is known.
				if (this.toggleOn) {
					guaranteeToggleImage
							.setBackgroundResource(R.drawable.gallery_play_on);
					this.guaranteeFlag = "1";
					this.guaranteeAmount ="0";
					guaranteeInputLayout.setVisibility(View.VISIBLE);
					guaranteeHintLayout.setVisibility(View.VISIBLE);
					this.toggleOn = false;
				} else {
					this.guaranteeFlag = "0";
					this.guaranteeAmount = null;
					guaranteeToggleImage
							.setBackgroundResource(R.drawable.gallery_play_off);
					guaranteeInputLayout.setVisibility(View.GONE);
					guaranteeEdit.setText("");
					guaranteeHintLayout.setVisibility(View.GONE);
					this.toggleOn = true;
					if (distance != null && !"".equals(distance)) {
						this.requestCalculatePrice(this.context,
								this.calcPriceCode, this.timeStamp,
								this.userId, this.cityCode, this.vehicleId,
								this.distance, this.pickupFlag,
								this.urgentFlag, this.guaranteeFlag,
								this.guaranteeAmount, this.token,
								this.calcPriceSign, this.couponId,
								this.extraCharge, this.extraChargeFlag);
					}
				}

				break;
			case R.id.overhead_info:// 增值费用
				Intent intent1 = new Intent(
						DeliverGoodsSecondActivity.this,
						DeliverOverheadInfoActivity.class);
				// The last values from the extra-services screen go back to it, so it opens with
				// the earlier choices.
				intent1.putExtra("muscles", muscles);
				intent1.putExtra("flips", flips);
				intent1.putExtra("follows", follows);
				intent1.putExtra("et_des", etDes);
				startActivityForResult(intent1, 16);
				break;
			case R.id.driver_select://司机选择
				Intent intent = new Intent();
				intent.setClass(DeliverGoodsSecondActivity.this, SelectDriverActivity.class);
				// The vehicle id is passed so the driver list can match the selected vehicle; the
				// answer comes back under selectDriverRequestCode.
				intent.putExtra("car_id", this.vehicleId);
				startActivityForResult(intent, selectDriverRequestCode);
				break;
			case R.id.btn_top_bar_back:// 退出
				finish();
				break;
			case R.id.pay_mode_layout:// 付款
				// Monthly-settlement customers cannot change their pay mode; they only get a hint.
				if("2".equals(payMode)){
					ToastUtils.showShortToast(context, "您是月结客户");
					return;
				}
				LayoutInflater inflater = LayoutInflater.from(context);
				View view = inflater.inflate(R.layout.dialog_pay_mode, null);
				ListView mlistview = (ListView) view.findViewById(R.id.paymode_listview);
				// Each option gets the same discount label from HomeActivity when one exists.
				// ItemClickListener receives the same array and the dialog so it can map the
				// tapped row and close the picker.
				String[] pays = new String[] {"支付宝支付", "银联支付","余额支付" ,"收货方现金支付","发货方现金支付"};
				List<DialogPayModeBean> list = new ArrayList<DialogPayModeBean>();
				for (int i = 0; i < pays.length; i++) {
					DialogPayModeBean bean = new DialogPayModeBean();
					if (HomeActivity.discountBean != null) {
						bean.setDiscount(HomeActivity.discountBean.getName());
					}
					bean.setPaymode(pays[i]);
					list.add(bean);
				}
				mlistview.setAdapter(new PayModeAdapter(context, list));

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("选择付款方式");
				builder.setView(view);
				builder.setNegativeButton("取消", null);
				final Dialog dialog = builder.create();
				dialog.show();
				mlistview
						.setOnItemClickListener(new ItemClickListener(this, pays, dialog));
				break;
			case R.id.type_of_goods_layout:// 选择货品类型

				AlertDialog.Builder singleItemDialog = new AlertDialog.Builder(
						this);
				String[] goodsTypes = { "日用百货", "办公用品", "建筑材料", "设备仪器", "食用品",
						"电子电器", "其他" };
				// The checked row is goodsCategoryIndex minus one, so a stored "3" opens the
				// dialog with the third category selected.
				singleItemDialog.setTitle("选择货物种类").setIcon(
						android.R.drawable.ic_dialog_info).setSingleChoiceItems(
						goodsTypes,
						Integer.parseInt(this.goodsCategoryIndex) - 1,
						new OptionClickListener(this, goodsTypes));
				singleItemDialog.setNegativeButton("取消", null).show();
				break;
			case R.id.tv_deliver_now: // 下单
				// The checks below run in this order and each one returns early: pay mode chosen,
				// WeChat available for mode 7, insured amount valid, and balance sufficient for
				// mode 6.
				if (TextUtils.isEmpty(this.payModeCode)) {
					ToastUtils.showShortToast(this.context, "请选择付款方式");
					return;
				}
				if(this.payModeCode.equals("7") ){//微信支付
					if(!NetworkUtils.isWXAppInstalledAndSupported(this.context, this.wxApi)){// 设备检测
						return;
					}
				}
				// First rejects an amount that is not an integer, such as "1500.5", so the later
				// parseInt calls cannot fail.
				if (this.guaranteeFlag.equals("1") && !TextUtils.isEmpty(guaranteeAmount)) {
					try {
						Integer.parseInt(guaranteeAmount);
					} catch (NumberFormatException e) {
						ToastUtils.showShortToast(this.context, "请输入正确的保额");
						return;
					}
				}
				// With insurance on, an empty amount or one below 1000 is refused; for example
				// "800" stops here.
				if(this.guaranteeFlag.equals("1")){//可保金额不低于1000
                   if(TextUtils.isEmpty(guaranteeAmount) || Integer.parseInt(guaranteeAmount)< 1000){
                	   ToastUtils.showShortToast(this.context, "不得低于最低可保金额1000");
                	   return;
                   }
                }
               // By this point the amount has parsed and is at least 1000, so only the upper bound
               // is left to check: "300000" is refused and "295000" passes.
               if (this.guaranteeFlag.equals("1")
							&& Integer.parseInt(this.guaranteeAmount) > 295000) {//可保金额不超过295000
						ToastUtils.showShortToast(this.context,
								"不得大于最大可保金额" + 295000);
						return;
					}
				// The single receiver's details were already copied into the receiver fields in
				// initParams, so the list is emptied and sent empty.
				if (receiverList.size()==1) {
					receiverList.clear();
				} 
				this.overheadInfo = remarkText.getText().toString().trim();
					// Pay mode 6 checks the stored CURRENT_ACCOUNT balance: a missing balance
					// always blocks.
					if (this.payModeCode.equals("6")) {
						String currentAccount = PreferenceUtils.getValue(
								this, "CURRENT_ACCOUNT");
						if (!TextUtils.isEmpty(currentAccount)) {
							// A balance below a positive total blocks the order; for example,
							// balance "20" against total "35.5" is refused, and a total of "0"
							// always passes.
							if (totalPrice != null && Float.parseFloat(currentAccount) < Float
									.parseFloat(totalPrice)
									&& Float.parseFloat(totalPrice) > 0) {
								ToastUtils.showShortToast(this, "账户余额不足，无法发单");
								return;
							}
						} else {
							ToastUtils.showShortToast(this, "账户余额不足，无法发单");
							return;
						}
					}

				// The order is sent with the timestamp and signature made in initParams; the reply
				// arrives in endNetWork as type 8005.
				requestDeliverGoods(commandCode, timeStamp, appVersion, token,
						signature, userId, sendName, sendPhone, address,
						receiverName, receiverPhone, receiverAddress,
						goodsRemark, goodsNote, vehicleId, guaranteeFlag,
						guaranteeAmount, totalPrice, couponId, overheadInfo,
						payModeCode, cityCode, longitude, latitude,
						receiverLongitude, receiverLatitude, distance,
						deliveryType, reserveTime, goodsCategoryIndex,
						osVersion, osName, receiverList, extraCharge);
				break;
		
					
				
			case R.id.protocol_link://运输协议
				// Opens the transport agreement in the app's web view screen with a fixed title.
				Intent intent2 = new Intent(this,  BaseWebViewActivity.class);
				intent2.putExtra("title", "星辰速递运输协议");
				intent2.putExtra("url", "http://app.api.shipping.example/protocol.html");
				startActivity(intent2);
				break;
			case R.id.iv_close_protocol://关闭协议
				// Returns result 2 to the caller and closes, the same result that code 5 gives in
				// onActivityResult.
				setResult(2, new Intent());
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before destroy avoids Android's leaked-window
		// error.
		if (this.morePopup.isShowing()) {
			this.morePopup.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name here must match the one in onResume so that Umeng pairs the start and end
		// of the page visit.
		MobclickAgent.onPageEnd("DeliverGoodsSecondActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DeliverGoodsSecondActivity");
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 签名方法
	 */
	public String sign(String content) {
		// Uses the RSA private key stored in resources; the result is the raw signature that
		// startAlipayPay URL-encodes.
		return RsaSigner.sign(content, getResources().getString(
				R.string.alipay_private));
	}

	/**
	 * 固定值
	 */
	private String getSignTypeParam() {
		// Must name the same algorithm that sign uses, because it is sent next to the signature.
		return "sign_type=\"RSA\"";
	}
	
	
	protected void showDeliverSuccessDialog() {
		// dialog创建
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("发单成功");
		builder.setPositiveButton("继续发货", new FinishClickListener(this));
		builder.setNegativeButton("关闭", new ResultOkClickListener(this));
		// The dialog cannot be cancelled, so the user must choose one of its two buttons, each
		// handled by a listener that holds this activity.
		builder.setCancelable(false);
		builder.create().show();
	}
}

/*
 * Collects a recharge amount and a payment method, gets an order from the app server, then hands
 * it to the Alipay, UnionPay or WeChat client. onClick sets payMode (1 Alipay, 2 UnionPay, 3
 * WeChat). On pay it validates the amount and sends the matching order request, and endNetWork
 * reacts to each reply type. WeChat needs two server round trips, types 5 then 6, sharing the
 * token, signature and requestTime fields set by requestWechatPay, before a signed PayReq is sent.
 * Alipay payment runs on a separate thread, and UnionPay results come back through
 * onActivityResult and end in a dialog.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.Response_9001;
import com.dorbefen.bean.Response_9002;
import com.dorbefen.bean.UnifyOrderResponse;
import com.dorbefen.bean.WeChatPayResponse;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.crypto.RsaSigner;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectRechargeTypeActivity extends NetworkBaseActivity implements
        View.OnClickListener{

	private String orderNumber;
	private String serviceCode;
	private String requestTime;
	private String appVersion;
	@ViewInject(R.id.amountEdit)EditText amountEdit;
	private String token;
	@ViewInject(R.id.alipayOption)ImageView alipayOption;
	@ViewInject(R.id.unionPayOption)ImageView unionPayOption;
	@ViewInject(R.id.payButton)Button payButton;
	@ViewInject(R.id.backButton)ImageView backImage;
	@ViewInject(R.id.titleText)TextView titleText;
	@ViewInject(R.id.amountLabel)TextView amountLabel;
	@ViewInject(R.id.hintText)TextView hintText;
	@ViewInject(R.id.wechatOption)ImageView wechatOption;
	private String signature;
	private String userId;
	private String amount;
	private Context context;
	/**
	 * Static reference to the latest instance, assigned in initView.
	 */
	public static SelectRechargeTypeActivity instance = null;
	private final String logTag = "SelectRechargeTypeActivity";
	/**
	 * 0 means no method has been chosen, and the pay button then only shows a toast.
	 */
	private int payMode = 0;
	/**
	 * This is the trade number from the type 5 reply, which the unified-order request sends on.
	 */
	String prepayOrderId;
	
	private final static String app_id = "YOUR_WECHAT_APP_ID";//微信开放平台审核通过的应用APPID
	/**
	 * Created during field initialization with this activity as context; initView registers it
	 * with app_id before any request is sent.
	 */
	final com.tencent.mm.sdk.openapi.IWXAPI wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, null);
	
    /**
     * UnionPay environment mode passed to startPayByJAR.
     */
    private final static String unionMode = "00";
    
    Handler handler = new SelectRechargeResultHandler(this);
    
    /**
     * signParams adds one entry per call, and the buffer lives as long as the activity.
     */
    StringBuffer signLog = new StringBuffer();
    
	@Override
	public void endNetWork(Message2 message) {
		// Types 5 and 6 are the two WeChat steps, 9001 is the UnionPay order and 9002 is the
		// Alipay order.
		switch(message.type){
		
		case 5:
			WeChatPayResponse weChatPayReponse = (WeChatPayResponse)message.payload;
			// Step two starts only when the reply and its WeChatPay part are both present;
			// otherwise the flow stops with no message.
			if(weChatPayReponse != null){
				if(weChatPayReponse.getWeChatPay() != null){
					prepayOrderId = weChatPayReponse.getWeChatPay().getOutTradeNo();
					requestWechatUnifiedOrder();
				}
			}
			break;
		case 6:
			UnifyOrderResponse unifyOrderResponse = (UnifyOrderResponse)message.payload;
			if(unifyOrderResponse != null){
		        com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
		        req.prepayId	= unifyOrderResponse.getPrepayId();
		        req.appId		= app_id;
		        req.nonceStr	= createNonceStr();
		        req.partnerId	= "YOUR_WECHAT_PARTNER_ID";//商户号
		        req.packageValue = "Sign=WXPay";
		        req.timeStamp	= String.valueOf(getTimestamp());
		        
		        // The names are added in ascending alphabetical order, and signParams joins them
		        // in list order, so this order is what gets signed.
		        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		        signParams.add(new BasicNameValuePair("appid", req.appId));
		        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		        signParams.add(new BasicNameValuePair("package", req.packageValue));
		        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		        // The sign covers exactly the six fields set above, so changing any of them after
		        // this line would make the sign stale.
		        req.sign	= signParams(signParams);
		        wxApi.sendReq(req);
			}
			break;
		case 9001:
			Response_9001 response = (Response_9001)message.payload;
			if(response != null){
				orderNumber = response.getTn();//获取订单号
				// With a trade number, the UnionPay payment screen opens, and its result arrives
				// in onActivityResult.
				if(orderNumber != null){
					UPPayAssistEx.startPayByJAR(SelectRechargeTypeActivity.this, PayActivity.class, null, null, orderNumber, unionMode);
				}else{
					ToastUtils.showShortToast(this, "获取订单号失败，请重试");
				}
			}
			
			break;
		case 9002:
			Response_9002 zfbOrderResponse = (Response_9002) message.payload;
			if(zfbOrderResponse != null){
				// Alipay uses this id as out_trade_no when getOrderInfo builds the order string.
				orderNumber = zfbOrderResponse.getOrder_id();//获取订单号
				if(orderNumber != null){
					payWithAlipay();
				}else{
					ToastUtils.showShortToast(this, "获取订单号失败，请重试");
				}
			}
			
			break;
		}
		
	}
	
	/**
	 * Joins each pair as name=value& in list order, appends key= and the merchant key constant,
	 * MD5-hashes the bytes in the default charset, and upper-cases the result. For example, pairs
	 * appid=A and noncestr=N hash the text "appid=A&noncestr=N&key=" followed by the key.
	 */
	private String signParams(List<NameValuePair> params){
		StringBuilder builder = new StringBuilder();  		
		for(int i=0; i< params.size(); i++){  
			builder.append(params.get(i).getName());  
			builder.append('='); 
			builder.append(params.get(i).getValue());  
			builder.append('&');
		}
		builder.append("key=");
		builder.append("YOUR_WECHAT_API_KEY");//商户在微信平台设置的密钥key
		
		signLog.append("sign str\n" + builder.toString() + "\n\n");

		return Md5Utils.getMessageDigest(builder.toString().getBytes()).toUpperCase();
	}
	
	/**
	 * Accepts any text Float.parseFloat takes whose value is at least 0.009, and stores the parsed
	 * float back as text in amount. For example, "12" becomes "12.0", "0.01" passes, "0.005",
	 * empty text or "abc" fail and leave amount unchanged, and "1e10" becomes "1.0E10".
	 */
	private boolean isAmountValid() {

		boolean valid = false;
		String text = amountEdit.getText().toString();

		if (!TextUtils.isEmpty(text)) {

			try {
				float amountFloat = Float.parseFloat(text);
				if (amountFloat >= 0.009) {
					amount = "" + amountFloat;
					valid = true;
				}
			} catch (Exception e) {

			}
		}
		return valid;
	}
	
	/**
	 * First WeChat step. It stores requestTime, token and signature in fields; the signature is
	 * the MD5 of time, token and app secret, with no service code. requestWechatUnifiedOrder sends
	 * these same values again later.
	 */
	private <T> void requestWechatPay(){
		Date date = new Date();
		requestTime = ApiConfig.millisecondFormat.format(date).toString();	
		token = PreferenceUtils.getValue(this, "TOKEN");
		signature = Md5Utils.MD5Encode(requestTime + token
				+ getResources().getString(R.string.app_secret));
		userId = PreferenceUtils.getValue(this, "USER_ID");
		
		startNetWork(ApiRequests2.getWechatPayApi(token, signature, requestTime, "0", userId, "1", amount, null, app_id));
		

	}
	
	/**
	 * Second WeChat step. It sends the step-one trade number with the device IP: the Wi-Fi address
	 * when the active network is Wi-Fi, otherwise whatever getLocalIpAddress returns. It depends
	 * on the fields requestWechatPay set.
	 */
	private <T> void requestWechatUnifiedOrder(){
		String order = prepayOrderId;
		String realIP;
		if (NetworkUtils.getNetworkInfo(context) != null 
				&& NetworkUtils.getNetworkInfo(context).getType() == ConnectivityManager.TYPE_WIFI) {
			realIP = NetworkUtils.getLocalIPWifi(context);
		} else {
			realIP = NetworkUtils.getLocalIpAddress();
		}
		String IP = realIP;

		startNetWork(ApiRequests2.getWechatUnifiedorderApi(token, signature, requestTime, "充值", order, IP, "APP"));

	}
	
	/**
	 * 支付宝获取订单号数据提交
	 */
	private <T> void requestAlipayOrder(){
		// Unlike the WeChat request, the signature here starts with the service code.
		serviceCode = "9002";
		Date date = new Date();
		requestTime = ApiConfig.millisecondFormat.format(date).toString();		
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(this, "TOKEN");
		signature = Md5Utils.MD5Encode(serviceCode + requestTime + token
				+ getResources().getString(R.string.app_secret));
		userId = PreferenceUtils.getValue(this, "USER_ID");
		
		startNetWork(ApiRequests2.getOrderNumberZFB(serviceCode, requestTime, appVersion, token,
				signature, userId, amount, "3"));
		

	}
	
	/**
	 * 银联获取订单号数据提交
	 */
	private <T> void requestUnionPayOrder(){
		// Same signing scheme as the Alipay request, but with service code 9001 and one extra null
		// argument.
		serviceCode = "9001";
		Date date = new Date();
		requestTime = ApiConfig.millisecondFormat.format(date).toString();		
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(this, "TOKEN");
		signature = Md5Utils.MD5Encode(serviceCode + requestTime + token
				+ getResources().getString(R.string.app_secret));
		userId = PreferenceUtils.getValue(this, "USER_ID");
		
		startNetWork(ApiRequests2.getOrderNumberYL(serviceCode, requestTime, appVersion, token,
				signature, userId, amount, "3", null));

	}
	
    /**
     * 支付宝支付
     */
	private void payWithAlipay() {

		// Uses amount and orderNumber, so it must run only after the 9002 reply has set
		// orderNumber.
		String orderInfo = getOrderInfo("充值", "账户充值", amount);

		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// Java requires every runtime to support UTF-8, so this catch does not run in practice;
		// the raw signature would be kept if it did.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getRsaSignType();

		// The task is given this activity and the full payInfo string and runs on a new thread
		// rather than on the UI thread.
		SelectRechargePayTask aliPayMentTask = new SelectRechargePayTask(this, payInfo);
		Thread payThread = new Thread(aliPayMentTask);
		payThread.start();
	}
	
	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getRsaSignType() {
		return "sign_type=\"RSA\"";
	}
	
    /**
     * sign the order info.
     * 
     * @param info
     *            需要签名的订单信息
     * @return 支付宝的RSA签名
     */
	public String sign(String info) {
		// Signs with the private key held in a string resource.
		return RsaSigner.sign(info,getResources().getString(R.string.alipay_rsa_private));
	}
	
	private String createNonceStr() {
		SecureRandom random = new SecureRandom();
		// The nonce is the MD5 digest of the decimal text of one random long.
		return Md5Utils.getMessageDigest(String.valueOf(random.nextLong()).getBytes());
	}

	private long getTimestamp() {
		// Integer division gives whole seconds; for example, 12,345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 得到订单信息
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + getResources().getString(R.string.alipay_partener) + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + getResources().getString(R.string.alipay_seller_id) + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderNumber + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面
		orderInfo += "&notify_url=" + "\"" + getResources().getString(R.string.alipay_host)
				+ getResources().getString(R.string.alipay_callback_url) + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付完成后跳转的页面路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_recharge_type;
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		AppManager mAppManager = AppManager.getAppManager();
		mAppManager.addActivity(this);
		context = this;
		instance = this;
		
		wxApi.registerApp(app_id);
		// amount is set only by isAmountValid, so on a fresh instance it is null and this is
		// skipped.
		if (!TextUtils.isEmpty(amount)) {
			amountEdit.setText(amount);
		}
		ViewUtils.inject(this);
		payButton.setOnClickListener(this);
		alipayOption.setOnClickListener(this);
		unionPayOption.setOnClickListener(this);
		wechatOption.setOnClickListener(this);
		backImage.setOnClickListener(this);
		// The optional "title" extra replaces the title, amount label and hint; without it, the
		// layout's own text stays.
		String type = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(type)){
			titleText.setText(type);
			amountLabel.setText(type + "金额");
			hintText.setText("选择" + type + "方式");
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No data, such as after a back press in the payment screen, means no dialog. requestCode
        // is not checked, so any child's result with data reaches this code.
        if (data == null) {
            return;
        }
        String msg = "";
        String result = data.getExtras().getString("pay_result");
        // Any pay_result other than these three leaves msg empty, yet the dialog still shows.
        if (result.equalsIgnoreCase("success")) {
    		msg = "支付成功！";
        } else if (result.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        // The dialog's only button runs the finish listener, which is given this activity.
        builder.setNegativeButton("确定", new SelectRechargeFinishListener(this));
        builder.create().show();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.payButton:
			// Taps that come too close together are dropped before anything else is checked.
			if(!NetworkUtils.isFastDoubleClick()){
				if(payMode > 0){
					if(isAmountValid()){
						
						if(1 == payMode){//支付宝支付
							requestAlipayOrder();
						}else if(2 == payMode){//银联支付
							requestUnionPayOrder();
						}else if(3 == payMode){//微信支付
							 // If WeChat is missing or not supported, no request is sent.
							 if(!NetworkUtils.isWXAppInstalledAndSupported(context, wxApi))
								return;
							 requestWechatPay();
						}
						
					}else{
						ToastUtils.showShortToast(this, "请输入正确的金额");
					}
				}else{
					ToastUtils.showShortToast(this, "请选择支付方式");
				}
			}
			
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.alipayOption:
			// Picking a method swaps all three icons so that only one looks active; tapping the
			// current method again does nothing.
			if(1 != payMode){
				payMode = 1;		
				alipayOption.setImageResource(R.drawable.alipay_active);
				unionPayOption.setImageResource(R.drawable.unionpay_default);
				wechatOption.setImageResource(R.drawable.gouxuankuang);
			}
			break;
		case R.id.unionPayOption:
			if(2 != payMode){
				payMode = 2;
				alipayOption.setImageResource(R.drawable.alipay_default);
				unionPayOption.setImageResource(R.drawable.unionpay_active);
				wechatOption.setImageResource(R.drawable.gouxuankuang);
			}
			break;
		case R.id.wechatOption:
			if(3 != payMode){
				payMode = 3;
				alipayOption.setImageResource(R.drawable.alipay_default);
				unionPayOption.setImageResource(R.drawable.unionpay_default);
				wechatOption.setImageResource(R.drawable.gouxuankuang_selected);
			}
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
	}
	
}

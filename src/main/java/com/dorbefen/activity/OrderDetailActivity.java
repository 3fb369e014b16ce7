/*
 * Shows one delivery order fetched from the server and lets the user act on it: cancel it, pay for
 * it, rate or share it, call its contacts, or save its driver as a frequent driver. onCreate reads
 * request values from the launching Intent and preferences in initParams, binds the views in
 * bindViews, then sends the order-detail request. endNetWork receives every response, switches on
 * the message type, and for type 8022 stores orderForm and fills the screen through bindOrderData.
 * Payment takes one of three routes, chosen by the order's pay_mode: an RSA-signed Alipay string,
 * a UnionPay transaction number from a 9001 request, or two chained WeChat requests that end in a
 * signed PayReq. Fields such as apiCode, timeStamp, token and signature are shared, and the
 * payment requests overwrite them.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CancelOrderResult;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.Response_9001;
import com.dorbefen.bean.UnifyOrderResponse;
import com.dorbefen.bean.WeChatPayResponse;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.crypto.RsaSigner;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CircleImageView;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.uppay.PayActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailActivity extends NetworkBaseActivity implements View.OnClickListener
{
    /** 车辆图片 */
    private CircleImageView vehiclePhoto;
    /**
     * Created lazily by showAddDriverDialog; this activity is passed as both button listeners, so
     * its button clicks arrive in onClick as dialog_positve_button and dialog_negative_button.
     */
    private ConfirmDialog addDriverDialog;//添加常用司机dialog
    /** 组件的上下文 */
    private Context context;

    /**
     * Request code that is also hashed into signature; initParams sets it to 8022, and
     * requestUnionPayOrder later replaces it with 9001.
     */
    private String apiCode;
    String timeStamp;
    String userId;
    String userType;
    String orderId;
    /**
     * Sent as the reserved argument of the detail request; it is null when the Intent's from extra
     * is "2" or "3", otherwise it is the Intent's result extra.
     */
    private String resultData;
    String appVersion;
    String token;
    /**
     * MD5 of apiCode, timeStamp, token and the salt resource concatenated with no separators, so
     * changing any one of them requires recomputing it.
     */
    private String signature;
    String reserved;
    String signSalt;

    /**
     * Null until endNetWork receives the type 8022 response, which is why several click cases
     * check it before reading order or driver data.
     */
    OrderFormResult orderForm;
    private CancelOrderResult cancelResult;

    /** 顶部的订单跟踪按钮 */
    private TextView titleText;
    private LinearLayout goodsDescLayout;
    private TextView addDriverButton;
    private TextView receiverPhone;
    private TextView senderPhone;
    private TextView cargoType;

    /**
     * Grade string handed to CommentNewActivity; it comes from comment_state in bindOrderData or
     * from the comment_grade extra returned in onActivityResult, and stays null if neither has set
     * it.
     */
    private String commentGrade;

    private TextView orderTypeText;
    private TextView vehicleName;
    private LinearLayout reserveLayout2;
    private TextView reserveTime;

    /** 取消订单时弹出的对话框 */
    ConfirmDialog cancelDialog;

    /**
     * AQuery instance used only to load the vehicle photo in bindOrderData.
     */
    private com.androidquery.AQuery query2;
    private TextView receiversCount;
    private RelativeLayout destinationsLayout;
    private LinearLayout receiverLayout;
    private LinearLayout extraLayout;
    private TextView transportText;
    /** 收件人电话未填写时的提示 */
    private TextView receiverNoHint;
    /** 顶部标题文本 */
    private TextView pageTitle;

    private ImageButton backButton;
    /** 订单信息区域的订单状态 */
    private TextView stateText;
    /** 订单金额，点击查看收费明细 */
    private TextView priceText;
    /** 订单信息区域的订单编号 */
    private TextView orderIdText;
    /** 收货人地址 */
    private TextView receiverAddress;
    /** 收货人姓名 */
    private TextView receiverName;
    /** 发货人地址 */
    private TextView senderAddress;
    /** 发货人的姓名 */
    private TextView senderName;

    private TextView goodsVolume;
    /** 物品重量 */
    private TextView goodsWeight;

    private TextView submitTime;
    /** 物品描述 */
    private TextView goodsDesc;
    /** 司机的姓名 */
    private TextView driverName;
    /** 司机信息区域的联系电话 */
    private TextView driverPhone;
    /** 评价区域的评价按钮 */
    private TextView commentButton;
    /** 评价区域的分享按钮 */
    private TextView shareButton;

    /** 订单信息区域的取消订单按钮 */
    Button cancelOrderButton;
    /** 订单信息区域的支付按钮 */
    private Button payButton;

    private LinearLayout completeLayout;

    private final String logTag = "OrderDetailActivity";

    /**
     * Created when the field initializes, with this activity as its context; onCreate registers
     * the app id on it before any PayReq can be sent from endNetWork.
     */
    final com.tencent.mm.sdk.openapi.IWXAPI wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, null);

    /**
     * Accumulates the full pre-hash text of each WeChat signature built in buildSignature; the
     * shown code only appends to it.
     */
    StringBuffer signLog = new StringBuffer();

    Handler handler = new OrderPayHandler(this);

    /**
     * RSA-signs the given text with the private key held in a string resource; payWithAlipay signs
     * the exact string returned by getOrderInfo, so the two must stay byte-for-byte identical.
     */
    public String sign(String content) {
        return RsaSigner.sign(content, getResources().getString(R.string.private_key));
    }

    /**
     * Builds the Alipay order string as key="value" pairs joined by &; for example outTradeNo "A1"
     * and price "12.50" produce ...&out_trade_no="A1"...&total_fee="12.50"... in this fixed order,
     * and the signature is computed over that exact text.
     */
    public String getOrderInfo(String subject, String body, String price, String outTradeNo) {

        String orderInfo = "partner=" + "\"" + getResources().getString(R.string.partner_id) + "\"";

        orderInfo += "&seller_id=" + "\"" + getResources().getString(R.string.seller_email) + "\""; // 签约卖家支付宝账号

        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\""; // 商户网站唯一订单号

        orderInfo += "&subject=" + "\"" + subject + "\""; // 商品名称

        orderInfo += "&body=" + "\"" + body + "\""; // 商品详情

        orderInfo += "&total_fee=" + "\"" + price + "\""; // 商品金额

        // The notify URL is the concatenation of two string resources, a path and a page, with
        // nothing inserted between them.
        orderInfo += "&notify_url=" + "\"" + getResources().getString(R.string.alipay_notify_path)+ getResources().getString(R.string.alipay_notify_page) + "\""; // 服务器异步通知页面路径

        orderInfo += "&service=\"mobile.securitypay.pay\""; // 服务接口名称， 固定值

        orderInfo += "&payment_type=\"1\""; // 支付类型， 固定值

        orderInfo += "&_input_charset=\"utf-8\""; // 参数编码， 固定值

        orderInfo += "&it_b_pay=\"30m\""; // 设置未付款交易的超时时间

        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * Appended after the signature in payWithAlipay, so it is not part of the text that was
     * signed.
     */
    private String signTypeParam() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Builds the cancel request and hands it to netWorker; if encoding the parameters fails, the
     * trace is printed and no request is sent. endNetWork handles a CancelOrderResult under type
     * 8016.
     */
    final <T> void requestCancelOrder(String apiCode, String timeStamp, String userId, String userType, String orderId,
            String reserved, String appVersion, String token) {
        try {
            netWorker.startNetWork(ApiRequests2.getCancelOrderApi(apiCode, timeStamp, userId, userType, orderId, reserved, appVersion, token));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as requestCancelOrder, carrying the signature as well; called once from
     * onCreate, and endNetWork handles the OrderFormResult under type 8022, the value initParams
     * puts in apiCode.
     */
    private <T> void requestOrderDetail(String apiCode, String timeStamp, String userId, String userType, String orderId,
            String reserved, String appVersion, String token, String signature) {
        try {
            netWorker.startNetWork(ApiRequests2.getOrderDetailApi(apiCode, timeStamp, userId, userType, orderId, reserved, appVersion, token, signature));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据请求码初始化请求相关的参数
     */
    private void initParams()
    {
        apiCode = "8022";
        timeStamp =  TimeUtils.getTimeStamp();
        userId = PreferenceUtils.getValue(context, "USER_ID");
        userType = "1";
        // The launching Intent must carry a from extra, because every branch calls equals on it;
        // "2" and "3" clear resultData, and any other value uses the result extra.
        if (getIntent().getStringExtra("from").equals("2") || getIntent().getStringExtra("from").equals("3"))
        {
            resultData = null;
        }
        else if (getIntent().getStringExtra("from").equals("2"))
        {
            resultData = null;
        }
        else
        {
            resultData = getIntent().getStringExtra("result");
        }
        appVersion = AppUtils.getVersion(this);
        /** 用户口令 */
        token = PreferenceUtils.getValue(context, "TOKEN");
        signSalt = getResources().getString(R.string.signSalt);
        // For example, apiCode "8022" followed directly by the timestamp, token and salt is hashed
        // as one string; the order of the parts matters.
        signature = Md5Utils.MD5Encode(apiCode + timeStamp + token + signSalt);
        // With from "1" the order id is left null, so the detail request identifies the order only
        // through the result extra passed as reserved.
        if (getIntent().getStringExtra("from").equals("1"))
        {
            orderId = null;
        }
        else
        {
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    /**
     * 显示取消对话框，首次只创建对话框
     */
    private void showCancelDialog(String data)
    {
        // Listeners and text are attached only when the dialog is first built, and the data
        // argument is used only then; later calls reuse the same dialog and call show() on it.
        if (cancelDialog == null)
        {
            cancelDialog = new ConfirmDialog(this, data);
            cancelDialog.hideTitle();
            cancelDialog.setContent("是否取消订单（12小时内取消次数大于5次，当天将禁止下单）");
            cancelDialog.setNegativeButton(new OrderDetailRetryListener(this));
            cancelDialog.setPositiveButton(new OrderDetailSubmitListener(this));
        }
        else
        {
            cancelDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager.
        AppManager.getAppManager().addActivity(this);
        // context must be set before initParams, which reads preferences through it.
        context = this;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // ShareSDK is initialized here so that showShareDialog can use OnekeyShare later.
        ShareSDK.initSDK(this);
        query2 = new com.androidquery.AQuery(context);
        // The order matters: parameters must exist before the request, and views must be bound
        // before the response reaches bindOrderData.
        initParams();
        bindViews();
        requestOrderDetail(apiCode, timeStamp, userId, userType, orderId, resultData, appVersion, token, signature);
    }

    /**
     * Left empty; views are looked up in bindViews instead.
     */
    @Override
    public void initView()
    {
    }

    /**
     * 填充订单的数据
     */
    private void bindOrderData()
    {
        // Transport "0" hides the carrying row; any other value shows the needs-carrying label.
        if (orderForm.getOrder().getTransport().equals("0"))
        {
            transportText.setText("不需搬运");
            transportText.setVisibility(View.GONE);
        }
        else
        {
            transportText.setText("需要搬运");
        }

        // Loads the vehicle picture URL into the round image view with AQuery's memory and file
        // caching both on.
        query2.id(vehiclePhoto).image(orderForm.getOrder().getVehicle_pic(), true, true);

        // The description row is shown only when the description is neither null nor empty.
        goodsDescLayout.setVisibility(TextUtils.isEmpty(orderForm.getOrder().getGoods_des()) ? View.GONE : View.VISIBLE);

        //物品类型
        if (orderForm.getOrder().getCargo_type() != null)
        {
            // Cargo codes 1 to 7 map to fixed labels; any other number leaves the text as it is in
            // the layout.
            switch (Integer.parseInt(orderForm.getOrder().getCargo_type()))
            {
                case 1:
                    cargoType.setText("日用百货");
                    break;
                case 2:
                    cargoType.setText("办公用品");
                    break;
                case 3:
                    cargoType.setText("建筑材料");
                    break;
                case 4:
                    cargoType.setText("设备仪器");
                    break;
                case 5:
                    cargoType.setText("实用品");
                    break;
                case 6:
                    cargoType.setText("电子电器");
                    break;
                case 7:
                    cargoType.setText("其他");
                    break;
            }
        }

        if (orderForm.getOrder().getState() != null)
        {
            // States 1, 8, 9 and 10 hide the driver phone and show the vehicle name instead; state
            // 5 reveals the add-driver button and the completion area with comment and share;
            // state 7 hides the phone only when the driver has no mobile number.
            switch (Integer.parseInt(orderForm.getOrder().getState()))
            {
                case 1:
                    stateText.setText("提单成功");
                    driverPhone.setVisibility(View.GONE);
                    vehicleName.setVisibility(View.VISIBLE);
                    vehicleName.setText(orderForm.getOrder().getVehicle_name());
                    break;
                case 2:
                    stateText.setText("接单成功");
                    break;
                case 3:
                    stateText.setText("取货中");
                    break;
                case 4:
                    stateText.setText("配送中");
                    break;
                case 5:
                    stateText.setText("配送完成");
                    addDriverButton.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    stateText.setText("司机返单");
                    break;
                case 7:
                    stateText.setText("用户取消");
                    vehicleName.setVisibility(View.VISIBLE);
                    vehicleName.setText(orderForm.getOrder().getVehicle_name());
                    if (orderForm.getDriver().getMobile_no() == null)
                    {
                        driverPhone.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    stateText.setText("5分钟内无车辆接单");
                    driverPhone.setVisibility(View.GONE);
                    vehicleName.setVisibility(View.VISIBLE);
                    vehicleName.setText(orderForm.getOrder().getVehicle_name());
                    break;
                case 9:
                    stateText.setText("待支付");
                    driverPhone.setVisibility(View.GONE);
                    vehicleName.setVisibility(View.VISIBLE);
                    vehicleName.setText(orderForm.getOrder().getVehicle_name());
                    break;
                case 10:
                    stateText.setText("客服派单中");
                    driverPhone.setVisibility(View.GONE);
                    vehicleName.setVisibility(View.VISIBLE);
                    vehicleName.setText(orderForm.getOrder().getVehicle_name());
                    break;
                default:
                    stateText.setText("状态不明");
                    break;
            }
        }

        // Type 2 marks the order as a reservation and shows its reserve time; type 1 clears the
        // label, and other types leave it unchanged.
        switch (Integer.parseInt(orderForm.getOrder().getType()))
        {
            case 1:
                orderTypeText.setText("");
                break;
            case 2:
                orderTypeText.setText("预约");
                reserveLayout2.setVisibility(View.VISIBLE);
                reserveTime.setText(orderForm.getOrder().getReserve_time());
                break;

        }

        // The price shown, and used by the pay button, is the real price rather than the total
        // price.
        priceText.setText("￥  " + orderForm.getOrder().getReal_price());
        senderPhone.setText(orderForm.getOrder().getSender_no());
        driverName.setText(orderForm.getDriver().getDriver_name());
        orderIdText.setText(orderForm.getOrder().getOrder_id());

        // Classify "4" orders carry a list of receivers; the number of entries is shown (three
        // receivers display "3"), and the single-receiver block is hidden.
        if (orderForm.getOrder().getClassify().equals("4"))
        {
            destinationsLayout.setVisibility(View.VISIBLE);
            receiversCount.setText(String.valueOf(orderForm.getOrder().getReceivers().size()));
            receiverLayout.setVisibility(View.GONE);
        }
        else
        {
            if (TextUtils.isEmpty(orderForm.getOrder().getReceiver_add()))
            {
                receiverAddress.setText("用户未填写");
            }
            else
            {
                receiverAddress.setText(orderForm.getOrder().getReceiver_add());
            }
            if (TextUtils.isEmpty(orderForm.getOrder().getReceiver()))
            {
                receiverName.setText("用户未填写");
            }
            else
            {
                receiverName.setText(orderForm.getOrder().getReceiver());
            }
            // A missing receiver phone hides the dialable number view and writes the not-filled
            // text into the separate hint view, so there is no number to tap.
            if (TextUtils.isEmpty(orderForm.getOrder().getReceiver_no()))
            {
                receiverPhone.setVisibility(View.GONE);
                receiverNoHint.setText("用户未填写");
            }
            else
            {
                receiverPhone.setText(orderForm.getOrder().getReceiver_no());
            }
        }

        senderAddress.setText(orderForm.getOrder().getSender_add());
        if (TextUtils.isEmpty(orderForm.getOrder().getSender()))
        {
            senderName.setText("用户未填写");
        }
        else
        {
            senderName.setText(orderForm.getOrder().getSender());
        }

        // Volume treats both null and the empty string as not filled, while weight below checks
        // only for null, so an empty weight shows as blank.
        if (orderForm.getOrder().getGoods_volume() == null ||
                "".equals(orderForm.getOrder().getGoods_volume()))
        {
            goodsVolume.setText("用户未填写");
        }
        else
        {
            goodsVolume.setText(orderForm.getOrder().getGoods_volume());
        }
        if (orderForm.getOrder().getGoods_weight() == null)
        {
            goodsWeight.setText("用户未填写");
        }
        else
        {
            goodsWeight.setText(orderForm.getOrder().getGoods_weight());
        }
        submitTime.setText(orderForm.getOrder().getSubmit_time());

        goodsDesc.setText(orderForm.getOrder().getGoods_des());
        // This text is also what the call handler dials and what addCommonDriver sends.
        driverPhone.setText(orderForm.getDriver().getMobile_no());

        // comment_state maps to a grade: 1 gives "5", 2 gives "4" and 4 gives "3", each marking
        // the button as rated; 0 and 3 give "0" and leave the button text alone; any other value
        // leaves commentGrade unchanged.
        if (!TextUtils.isEmpty(orderForm.getOrder().getComment_state())) {
            switch (Integer.valueOf(orderForm.getOrder().getComment_state())) {
                case 0:
                    commentGrade = "0";
                    break;
                case 1:
                    commentGrade = "5";
                    commentButton.setText("已评价");
                    break;
                case 2:
                    commentGrade = "4";
                    commentButton.setText("已评价");
                    break;
                case 3:
                    commentGrade = "0";
                    break;
                case 4:
                    commentGrade = "3";
                    commentButton.setText("已评价");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Builds a OnekeyShare panel with the app link and the vehicle photo; it reads orderForm, so
     * its only caller checks that the order has loaded.
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(getString(R.string.share));
        oks.setTitleUrl("http://www.courier-app.example/index.html");

        oks.setText("中国第一款同城物件智能快送平台！飞鸿速递！http://www.courier-app.example/index.html");

        oks.setImageUrl(orderForm.getOrder().getVehicle_pic());

        oks.setUrl("http://www.courier-app.example/index.html");

        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.courier-app.example/index.html");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 支付宝支付
     *
     * @param outTradeNo
     */
    private void payWithAlipay(String outTradeNo, String price){

        // Signs the order string, URL-encodes the signature, appends it and the sign type, then
        // runs OrderDetailPayTask on a new thread instead of the UI thread.
        String orderInfo = getOrderInfo("支付", "订单支付", price, outTradeNo);

        String sign = sign(orderInfo);
        try {
            // If encoding fails, the unencoded signature is used in the pay string.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + signTypeParam();


        OrderDetailPayTask alipay = new OrderDetailPayTask(OrderDetailActivity.this, payInfo);

        Thread payThread = new Thread(alipay);
        payThread.start();
    }

    /**
     * 添加微信支付下单请求
     * @param money
     * @param orderId
     * @param <T>
     */
    private <T> void requestWechatPay(String money, String orderId){
        /** 生订单提交时间戳 */
        Date submitDate = new Date();
        // This timestamp comes from ApiConfig.millisecondFormat, and the signature below hashes
        // only timestamp, token and salt, with no api code in front.
        String timeStamp = ApiConfig.millisecondFormat.format(submitDate).toString();

        // Overwrites the shared token and userId fields with fresh preference values;
        // requestWechatOrder later reads the token field.
        token = PreferenceUtils.getValue(this, "TOKEN");
        String signSalt =getResources().getString(R.string.signSalt);
        String signature = Md5Utils.MD5Encode(timeStamp + token + signSalt);

        userId = PreferenceUtils.getValue(this, "USER_ID");

        // endNetWork handles the WeChatPayResponse under type 5 and continues with
        // requestWechatOrder, passing the returned out-trade number.
        startNetWork(ApiRequests2.getWechatPayApi(token, signature, timeStamp, "1",
                userId, "1", money, orderId, "YOUR_WECHAT_APP_ID"));

    }

    /**
     * 添加微信统一下单请求
     * @param <T>
     */
    private <T> void requestWechatOrder(String orderId){
        /** 订单描述 */
        String desc = "支付订单";
        /** APP的IP地址 */
        String customerIP = NetworkUtils.getNetworkInfo(context) != null &&
        NetworkUtils.getNetworkInfo(context).getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkUtils.getLocalIPWifi(context) : NetworkUtils.getLocalIpAddress();
        /** 生订单提交时间戳 */
        String timeStamp = TimeUtils.getTimeStamp();
        /** 签名 */
        String signature = Md5Utils.MD5Encode(timeStamp + token + getResources().getString(R.string.signSalt));
        // Signed with the token field set by requestWechatPay; endNetWork handles the
        // UnifyOrderResponse under type 6 and sends the PayReq built from its prepay id.
        startNetWork(ApiRequests2.getWechatUnifiedorderApi(token, signature, timeStamp, desc, orderId, customerIP, "APP"));

    }
    /**
     * 添加银联下单请求
     * @param price
     * @param orderId
     * @param <T>
     */
    private <T> void requestUnionPayOrder(String price, String orderId){
        // Overwrites the shared apiCode, timeStamp, appVersion, token, signature and userId
        // fields, so after this they no longer hold the detail-request values.
        apiCode = "9001";
        Date submitDate = new Date();
        timeStamp = ApiConfig.millisecondFormat.format(submitDate).toString();
        appVersion = AppUtils.getVersion(this);
        token = PreferenceUtils.getValue(this, "TOKEN");
        signature = Md5Utils.MD5Encode(apiCode + timeStamp + token + getResources().getString(R.string.signSalt));
        userId = PreferenceUtils.getValue(this, "USER_ID");
        // endNetWork handles the Response_9001 under type 9001 and starts the UnionPay plugin with
        // the returned transaction number.
        startNetWork(ApiRequests2.getOrderNumberYL(apiCode, timeStamp, appVersion, token, signature, userId, price, "3", orderId));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_detail;
    }

    /**
     * 查找各控件并设置点击监听
     */
    private void bindViews()
    {
        receiverNoHint = (TextView) findViewById(R.id.receiver_phone_2);
        transportText = (TextView) findViewById(R.id.transport);
        extraLayout = (LinearLayout) findViewById(R.id.layout_reserve_extra);
        receiverLayout = (LinearLayout) findViewById(R.id.layout_receiver);
        destinationsLayout = (RelativeLayout) findViewById(R.id.layout_destinations);
        receiversCount = (TextView) findViewById(R.id.receivers_count);
        reserveLayout2 = (LinearLayout) findViewById(R.id.layout_reserve_time_2);
        reserveTime = (TextView) findViewById(R.id.reserve_time);
        vehicleName = (TextView) findViewById(R.id.vehicle_name);
        orderTypeText = (TextView) findViewById(R.id.other);
        cargoType = (TextView) findViewById(R.id.cargo);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("订单跟踪");
        titleText.setVisibility(View.VISIBLE);
        titleText.setOnClickListener(this);
        completeLayout = (LinearLayout) findViewById(R.id.layout_complete_express);
        cancelOrderButton = (Button) findViewById(R.id.btn_cancel_order);
        payButton = (Button) findViewById(R.id.btn_pay);

        // Cancel and pay visibility comes from the Intent's order_state extra, not from the
        // fetched order, and only when from is "2": states 1, 2, 3, 6, 8 and 10 show cancel, 9
        // shows cancel and pay, and anything else keeps the layout default.
        if( getIntent().getStringExtra("from").equals("2")){
            if( getIntent().getStringExtra("order_state").equals("1") || getIntent().getStringExtra("order_state").equals("2")
                    || getIntent().getStringExtra("order_state").equals("3")
                    || getIntent().getStringExtra("order_state").equals("6")
                    || getIntent().getStringExtra("order_state").equals("8")
                    || getIntent().getStringExtra("order_state").equals("10")){
                cancelOrderButton.setVisibility(View.VISIBLE);

            }

            if(getIntent().getStringExtra("order_state").equals("9")){

                cancelOrderButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            }
        }else if(getIntent().getStringExtra("from").equals("3")){

        }

        pageTitle = (TextView) findViewById(R.id.title_base_text);
        pageTitle.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.title_base_back);
        stateText = (TextView) findViewById(R.id.title_description);
        priceText = (TextView) findViewById(R.id.title_order_price);
        priceText.setOnClickListener(this);
        orderIdText = (TextView) findViewById(R.id.order_number);
        receiverAddress = (TextView) findViewById(R.id.receiver_address_des);
        receiverName = (TextView) findViewById(R.id.receiver_name);
        receiverPhone = (TextView) findViewById(R.id.receiver_phone_1);
        senderPhone = (TextView) findViewById(R.id.sender_phone);
        senderAddress = (TextView) findViewById(R.id.sender_address_des);
        senderName = (TextView) findViewById(R.id.sender_name);
        goodsVolume = (TextView) findViewById(R.id.goods_volume);
        goodsWeight = (TextView) findViewById(R.id.goods_weight);
        submitTime = (TextView) findViewById(R.id.submit_time);
        goodsDesc = (TextView) findViewById(R.id.goods_description);
        goodsDescLayout = (LinearLayout) findViewById(R.id.layout_goods_desc);
        driverName = (TextView) findViewById(R.id.driver_name);
        driverPhone = (TextView) findViewById(R.id.driver_phone);
        commentButton = (TextView) findViewById(R.id.order_complete_comment);
        shareButton = (TextView) findViewById(R.id.order_complete_share);
        vehiclePhoto = (CircleImageView) findViewById(R.id.shared_commom_photo);
        pageTitle.setText("订单详情");
        backButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        driverPhone.setOnClickListener(this);
        receiverPhone.setOnClickListener(this);
        senderPhone.setOnClickListener(this);
        destinationsLayout.setOnClickListener(this);
        addDriverButton = (TextView) findViewById(R.id.btn_add_frequently_driver);
        // This button becomes visible only in state 5, in bindOrderData.
        addDriverButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null result returns before the switch and before the super call.
        if (data == null)
        {
            return;
        }
        switch (requestCode)
        {
            // Request code 1 matches the CommentNewActivity launch in onClick; the returned grade
            // replaces commentGrade.
            case 1:
                commentGrade = data.getStringExtra("comment_grade");
                commentButton.setText("已评价");
                break;
            // pay_result is compared without regard to case; success, fail and cancel each set a
            // message, and any other value leaves it empty.
            case 10:
                String msg = "";
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    msg = "支付成功！";
                    // On success, WaitForOrderActivity gets the order's coordinates and id with
                    // the current time as submit_time, and this screen finishes, although the
                    // dialog below is still built.
                    Intent intent = new Intent(this, WaitForOrderActivity.class);
                    intent.putExtra("longitude", orderForm.getOrder().getLongitude());
                    intent.putExtra("latitude", orderForm.getOrder().getLatitude());
                    intent.putExtra("order_id", orderForm.getOrder().getOrder_id());
                    Date date = new Date();
                    intent.putExtra("submit_time", ApiConfig.dateTimeFormat.format(date));

                    startActivityForResult(intent, 5);
                    finish();

                } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            }else if(str.equalsIgnoreCase("cancel")){
                    msg="用户取消了支付";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果通知");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                // The dialog's only button uses OrderDetailFinishListener, which receives this
                // activity.
                builder.setNegativeButton("确定", new OrderDetailFinishListener(this));
                builder.create().show();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_base_back:
                finish();
                break;
            case R.id.title_text:
                // Opens the tracking screen; classify "4" orders pass their receiver list, cast to
                // Serializable, while others pass a single receiver's coordinates.
                if (orderForm == null) break;
                Intent intent = new Intent(context, OrderPathActivity.class);
                intent.putExtra("latitude", orderForm.getOrder().getLatitude());//经纬度
                intent.putExtra("classify",orderForm.getOrder().getClassify());
                //获取收件人和收件地址
                if(orderForm.getOrder().getClassify().equals("4")){
                    intent.putExtra("receivers", (Serializable) orderForm.getOrder().getReceivers() );//收件列表

                }else{
                    intent.putExtra("r_latitude",  orderForm.getOrder().getR_latitude());
                    intent.putExtra("r_longitude", orderForm.getOrder().getR_longitude());
                }
                intent.putExtra("longitude", orderForm.getOrder().getLongitude());//经纬度
                intent.putExtra("order_id", orderForm.getOrder().getOrder_id());//订单id
                startActivity(intent);
                break;
            case R.id.title_order_price:
                if (orderForm == null) break;
                Intent intent2 = new Intent(this, OrderMoneyInfoActivity.class);
                intent2.putExtra("pay_mode",orderForm.getOrder().getPay_mode());
                intent2.putExtra("money_total",orderForm.getOrder().getPrice());
                intent2.putExtra("money_real",orderForm.getOrder().getReal_price());
                intent2.putExtra( "distance",orderForm.getOrder().getDistance());
                intent2.putExtra( "additional_coverage",orderForm.getOrder().getInsurance_price());
                // The discount_amount extra is filled from the dispatch price.
                intent2.putExtra("discount_amount", orderForm.getOrder().getDispatch_price());
                startActivity(intent2);
                break;
            case R.id.btn_add_frequently_driver:
                showAddDriverDialog();//添加常用司机dialog
                break;
            case R.id.driver_phone:
                // ACTION_CALL dials straight away without a confirmation screen, which needs the
                // CALL_PHONE permission; the number is the trimmed text of the view.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone.getText().toString()
                        .trim())));
                break;
            case R.id.sender_phone:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + senderPhone.getText().toString().trim())));
                break;
            case R.id.receiver_phone_1:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + receiverPhone.getText().toString().trim())));
                break;
            case R.id.layout_destinations:

                Intent intent4 = new Intent(this, DestinationListActivity.class);
                intent4.putExtra("receives", (Serializable) orderForm.getOrder().getReceivers());//收件列表
                startActivity(intent4);
                break;
            case R.id.btn_cancel_order:
                // Passes null as the dialog data; the confirm and cancel actions belong to
                // OrderDetailSubmitListener and OrderDetailRetryListener.
                showCancelDialog(null);
                break;
            case R.id.btn_pay:

                // An empty pay_mode shows a toast, "4" pays through Alipay if the real price is
                // not empty, "5" through UnionPay, "7" through WeChat, and any other non-empty
                // value does nothing.
                if (orderForm == null) break;
                String paymentMode = orderForm.getOrder().getPay_mode();

                if(TextUtils.isEmpty(paymentMode)){

                    ToastUtils.showShortToast(this, "暂时无法完成支付");

                }else {
                    if (paymentMode.equals("4")) {//支付宝
                        String payPrice = orderForm.getOrder().getReal_price();
                        if (!TextUtils.isEmpty(payPrice)) {
                            // The orderId field is used as the out-trade number, so it is whatever
                            // initParams read from the Intent.
                            payWithAlipay(orderId, payPrice);
                        } else {
                            ToastUtils.showShortToast(this, "订单金额不对,无法支付");
                        }
                    } else if (paymentMode.equals("5")) {//银联
                        requestUnionPayOrder(orderForm.getOrder().getReal_price(), orderId);

                    } else if (paymentMode.equals("7")) {//微信支付
                        requestWechatPay(orderForm.getOrder().getReal_price(), orderId);

                    }
                }

                break;
            case R.id.order_complete_comment:
                if (orderForm != null)
                {
                    // Only when comment_state is non-empty and commentGrade is not "0" does it
                    // report already rated; otherwise it opens the comment screen with the driver
                    // details and waits for request code 1.
                    if (!TextUtils.isEmpty(orderForm.getOrder().getComment_state())
                            && commentGrade != "0")
                    {
                        ToastUtils.showShortToast(context, "已评价，不能再次评价");
                    }
                    else
                    {
                        Intent intent1 = new Intent(this, CommentNewActivity.class);
                        intent1.putExtra("driver_id", orderForm.getDriver().getDriver_id());
                        intent1.putExtra("order_id", orderForm.getOrder().getOrder_id());
                        intent1.putExtra("driver_name", orderForm.getDriver().getDriver_name());
                        intent1.putExtra("driver_phone", orderForm.getDriver().getMobile_no());
                        intent1.putExtra("driver_photo", orderForm.getDriver().getFace_pic());
                        intent1.putExtra("trcuk_no", orderForm.getDriver().getCar_no());
                        intent1.putExtra("driver_grade", orderForm.getDriver().getGrade_name());
                        intent1.putExtra("driver_amount", orderForm.getDriver().getOrder_count());
                        intent1.putExtra("driver_auth", orderForm.getDriver().getDriver_auth());
                        intent1.putExtra("comment_state", commentGrade);
                        startActivityForResult(intent1, 1);
                    }
                }
                break;
            case R.id.order_complete_share:
                if (orderForm != null) {

                    showShareDialog();
                }
                break;
            // These two ids belong to the add-driver dialog's buttons; the positive one dismisses
            // the dialog before sending the add request.
            case R.id.dialog_positve_button:
                addDriverDialog.dismiss();
                addCommonDriver();
                break;
            case R.id.dialog_negative_button:
                addDriverDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Digest of the decimal text of a random integer from 0 to 9999; for example 42 gives the
     * digest of "42".
     */
    private String randomNonce() {
        return Md5Utils.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /**
     * Unix time in whole seconds, the unit used for the PayReq timestamp.
     */
    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Joins the pairs in list order as name=value&, then appends key= and the key, and returns the
     * upper-cased MD5. For example appid=A&noncestr=N&...&timestamp=T&key=K. It does not sort, so
     * callers must pass the pairs in the order required.
     */
    private String buildSignature(List<NameValuePair> nvps) {
        StringBuilder str = new StringBuilder();

        for (int n = 0; n < nvps.size(); ++n) {
            str.append(nvps.get(n).getName());
            str.append('=');
            str.append(nvps.get(n).getValue());
            str.append('&');
        }
        str.append("key=");
        str.append("YOUR_WECHAT_API_KEY");

        signLog.append("sign str\n" + str.toString() + "\n\n");
        String appSign = Md5Utils.getMessageDigest(str.toString().getBytes()).toUpperCase();

        return appSign;
    }

    /**
     * 异步网络请求结束
     */
    @Override
    public void endNetWork(Message2 msg)
    {
        // msg.type selects the response kind; each case casts msg.payload to the class that
        // request returns.
        switch (msg.type)
        {
            case 5:
                WeChatPayResponse wechatPayResult = (WeChatPayResponse) msg.payload;

                if (wechatPayResult != null && wechatPayResult.getWeChatPay() != null) {

                    requestWechatOrder(wechatPayResult.getWeChatPay().getOutTradeNo());
                }
                break;
            case 6:
                UnifyOrderResponse unifyResult = (UnifyOrderResponse) msg.payload;
                if (unifyResult != null) {
                    com.tencent.mm.sdk.modelpay.PayReq request = new com.tencent.mm.sdk.modelpay.PayReq();
                    // Only the prepay id comes from the server; the app id, partner id, fixed
                    // package value, nonce and timestamp are filled in locally.
                    request.prepayId = unifyResult.getAppParams().getPrepayId();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.nonceStr = randomNonce();
                    request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    // Sign=WXPay is the fixed package value the WeChat app-payment SDK expects.
                    request.packageValue = "Sign=WXPay";
                    request.timeStamp = String.valueOf(currentTimeSeconds());

                    // Added in alphabetical order of name because buildSignature hashes them in
                    // list order, and WeChat signatures are computed over keys sorted in ascending
                    // order.
                    List<NameValuePair> nvps = new LinkedList<NameValuePair>();
                    nvps.add(new BasicNameValuePair("appid", request.appId));
                    nvps.add(new BasicNameValuePair("noncestr", request.nonceStr));
                    nvps.add(new BasicNameValuePair("package", request.packageValue));
                    nvps.add(new BasicNameValuePair("partnerid", request.partnerId));
                    nvps.add(new BasicNameValuePair("prepayid", request.prepayId));
                    nvps.add(new BasicNameValuePair("timestamp", request.timeStamp));

                    request.sign = buildSignature(nvps);

                    wxApi.sendReq(request);
                }
                break;
            case 8016:
                cancelResult = (CancelOrderResult) msg.payload;
                // Only result "0000" counts as success: it shows the server message, returns
                // result code 20 to the caller and finishes; any other result does nothing here.
                if (cancelResult.getResult().equals("0000"))
                {
                    ToastUtils.showShortToast(context, cancelResult.getMessage());
                    Intent result = new Intent();
                    setResult(20, result);
                    finish();
                }
                break;
            case 8022:
                orderForm = (OrderFormResult) msg.payload;
                bindOrderData();
                break;
            case 8073:

                // Type 8073 only reports success; a failed message shows nothing.
                if (!msg.failed) {
                    ToastUtils.showShortToast(this, "添加成功");
                }

                break;
            case 9001:

                Response_9001 unionPayResponse = (Response_9001) msg.payload;

                if (unionPayResponse != null) {

                    String tn = unionPayResponse.getTn();

                    // A null transaction number means the plugin is not started and the user is
                    // asked to retry.
                    if (tn != null) {

                        com.unionpay.UPPayAssistEx.startPayByJAR(
                                this,
                                PayActivity.class,
                                null, null, tn, "00");

                    } else {

                        ToastUtils.showShortToast(this, "获取订单号失败，请重试");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示添加常用司机对话框
     */
    private void showAddDriverDialog() {
        // Built once and reused; unlike showCancelDialog, it is shown on every call, including the
        // first.
        if (addDriverDialog == null) {
            addDriverDialog = new ConfirmDialog(this, null);
            addDriverDialog.setContent("添加此司机为常用司机");
            addDriverDialog.setNegativeButton(this);
            addDriverDialog.setPositiveButton(this);
        }
        addDriverDialog.show();
    }

    /**
     * 添加常用司机
     */
    private void addCommonDriver(){
        // Sends the number shown in the driver phone view, so no request is made when that view is
        // empty.
        if(!TextUtils.isEmpty(driverPhone.getText().toString())){

            startNetWork(ApiRequests2.addCommonDriver(this, driverPhone.getText().toString()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new extras, but initParams is not run again, so the order
        // on screen stays the same.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page end and pause are paired with the page start and resume calls in onResume,
        // under the same page name.
        MobclickAgent.onPageEnd("OrderDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderDetailActivity");
        MobclickAgent.onResume(this);

    }
}

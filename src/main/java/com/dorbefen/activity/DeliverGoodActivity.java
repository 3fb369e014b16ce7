/*
 * Drives the freight order form: it collects sender and receiver contacts and map coordinates,
 * goods details, payer, insurance and coupon, then submits the order. Coordinates arrive through
 * onActivityResult from address pickers, the address book or a copied past order. Once both ends
 * are known, a driving route search runs, and the distance it returns feeds a price-calculation
 * request. The three request helpers all go through the inherited netWorker, and endNetWork
 * handles the replies by the same numbers used as api codes: 8005 for submit, 8019 for price and
 * 8023 for coupons. The timestamp and signatures are computed once in initParams, so initViews
 * must run before initParams, and both must run before any request.
 */
package com.dorbefen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CalculatePriceResult;
import com.dorbefen.bean.CouponListResult;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 发货界面
 *
 */
@SuppressLint("ResourceAsColor")
public class DeliverGoodActivity extends NetworkBaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    /**
     * Despite its id, this button opens the address book with request code 2, and that result
     * fills the receiver fields.
     */
    private ImageButton backButton;
    /**
     * Opens the address book with request code 1, and that result fills the sender fields and
     * their coordinates.
     */
    private ImageButton commonAddressButton;
    private RelativeLayout goodsTypeLayout;
    TextView goodsTypeText;
    ImageView goodsTypeArrow;
    /**
     * Made visible only when the launching intent's order type is "2"; otherwise it keeps its
     * layout visibility.
     */
    private LinearLayout appointmentLayout;// 预约时间
    TextView appointmentText;// 预约时间
    ImageView insuranceIconOff;
    TextView payModeText;
    ImageView insuranceIconOn;
    TextView insuranceLabel;
    /**
     * While a coupon is selected, the coupon text and clear icon are shown and the arrow is
     * hidden; the clear icon restores the arrow state.
     */
    private TextView couponText;
    private ImageView couponArrow;
    TextView payModeLabel;
    ImageView payModeArrow;
    private LinearLayout senderLayout;// 发货人layout
    private LinearLayout receiverLayout;// 收货人layout
    private EditText senderNameEdit;
    private TextView senderAddressText;
    private EditText senderPhoneEdit;
    private EditText receiverNameEdit;
    private TextView receiverAddressText;
    private EditText receiverPhoneEdit;
    private RelativeLayout payModeRow;
    private RelativeLayout durationRow;
    private RelativeLayout weightRow;
    private RelativeLayout couponRow;
    private RelativeLayout insuranceRow;
    private EditText goodsDescEdit;
    private TextView protocolText;
    /**
     * Shows the last successful price calculation with a yuan sign; it is also a click target
     * handled in onClick.
     */
    private TextView priceText;
    TextView submitText;
    /**
     * Hides the keyboard if a view has focus, then finishes the activity.
     */
    private ImageButton orderListButton;
    /**
     * Opens the order list with request code 4 so a past order can be copied into the form.
     */
    private ImageButton orderListButtonTop;
    /**
     * Its background image shows whether insurance is on or off; the real state is held in
     * insuranceOff and insuranceFlag.
     */
    private ImageView insuranceToggle;
    private ImageView couponClearIcon;
    private CheckBox insuranceCheckBox;

    private String platformName;
    private String osRelease; // 手机系统版本
    private List<Double[]> routePoints;

    /**
     * Payer code sent with the order. It is null until a payer is chosen, and a null payer blocks
     * submission. For monthly-settlement accounts initParams presets it to "3".
     */
    String payMode;
    /**
     * Route length in km as a string with two decimals. It comes from the route search or is
     * copied from a past order, and price requests are skipped while it is null or empty.
     */
    private String distance;

    /**
     * Created in onCreate with this activity as its listener and destroyed in onDestroy. Every
     * driving search answers in onGetDrivingRouteResult.
     */
    RoutePlanSearch routeSearch;

    Thread geoThread = null;

    /**
     * Both nodes are rebuilt from the stored coordinate strings right before each drivingSearch
     * call.
     */
    PlanNode startNode = null;
    PlanNode endNode = null;

    /**
     * Must be non-null before an appointment order (type "2") can be submitted; it is sent with
     * every submission as it stands.
     */
    String appointmentTime;

    /**
     * Last 8019 reply; only a "0000" result updates the price shown.
     */
    private CalculatePriceResult priceResult;//价格计算

    /**
     * True while insurance is off. The switch flips it together with insuranceFlag, which is "0"
     * while this is true and "1" while it is false.
     */
    private boolean insuranceOff = true; // 投保开关

    GeoCoder senderGeoCoder = null;
    GeoCoder receiverGeoCoder = null;

    /**
     * Past order received with request code 4; its sender, receiver, coordinates and distance
     * overwrite the form.
     */
    private OrderFormResult orderForm; // 订单信息

    private CouponListResult couponListResult; //优惠券列表

    /**
     * Sent unchanged with every submission.
     */
    String serviceCode = "1";

    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();//初始化Gson

    private List<Receiver> receiverList;

    Context context;

    //发货人信息
    private String senderName;
    private String senderPhone;
    private String senderAddress;

    //收货人信息
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    /**
     * Coordinates are kept as strings and parsed with Double.valueOf only when route nodes are
     * built. A null in any of the four blocks the route search, coupon picking and submission.
     */
    String senderLongitude;
    String senderLatitude;
    String receiverLongitude;
    String receiverLatitude;

    private String orderType;//订单类型（"2" 为预约单）
    String insuranceFlag;//是否保险（0，没保险  1，保险）
    /**
     * Re-read from the insurance field before each price request and on submit. It is set to null
     * when insurance is switched off.
     */
    String insuranceValue; // 追加保险金额
    private String goodsDescription;//货物描述

    private String apiCode; // api类型
    /**
     * Set once in initParams; every signature and request made while this screen lives reuses this
     * value.
     */
    private String timeStamp;// 请求时间戳
    private String appVersion;//版本号
    private String userId;//用户id
    /**
     * Signature for the submit api code 8005, computed in initParams.
     */
    private String sign; // 发货api签名
    /**
     * Read from string resources and appended last to every MD5 signature input.
     */
    private String resourceKey; // 私钥
    private String token;

    private boolean orderPrefilled = false; // 是否使用历史订单预填写信息发货

    /**
     * Null means no coupon. It is set from the first coupon in an 8023 reply or by the coupon
     * picker (request code 3), cleared by the clear icon, and passed with every price request.
     */
    private String couponId; // 优惠券id
    private String couponApiCode; // 优惠券api类型
    private String couponSign; // 优惠券api签名

    private String goodsExtra;

    String extraFieldC;
    String extraFieldD;

    /**
     * Taken from the launching intent's "truck_id" extra and sent with both price and submit
     * requests.
     */
    private String truckId; // 车辆id
    /**
     * City code read from preferences; it goes into price and submit requests.
     */
    private String cityCode; // 城市代码

    /**
     * Both are fixed at "0" in initParams and sent with every price request.
     */
    private String pickupType;
    private String dropType;

    private DeliverGoodsResult deliverResult; // 发货结果

    /**
     * Integer part of the last price, e.g. "128.50" becomes "128". It is null until a price
     * arrives and is passed to the coupon list as the "price" extra.
     */
    private String priceInt; // 计算价格（整数部分）

    EditText insuranceEdit;
    /**
     * Api code 8019 and its signature for price requests, both set in initParams.
     */
    private String calcApiCode; // 价格计算参数
    private String calcSign;
    /**
     * Account pay mode from preferences; "2" marks a monthly-settlement account, which cannot
     * change payer.
     */
    private String payModeValue;
    /**
     * Reset to the current minute each time the appointment dialog opens.
     */
    int selectedMinute;

    private final String logTag = "DeliverGoodActivity";

    @Override
    public void endNetWork(Message2 event) {
        // Dispatches on event.type, which uses the same numbers as the api codes, and casts the
        // payload to the matching result bean. A result of "0000" means success.
        switch (event.type) {
            case 8005:
                deliverResult = (DeliverGoodsResult) event.payload;
                if (deliverResult.getResult().equals("0000")) {
                    showSuccessDialog();
                } else if (deliverResult.getResult().equals("9014")) {
                    com.dorbefen.utils.ToastUtils.showShortToast(context, deliverResult.getMessage());
                } else {
                    com.dorbefen.utils.ToastUtils.showShortToast(context, deliverResult.getMessage());
                }
                break;
            case 8019:
                priceResult = (CalculatePriceResult) event.payload;
                if (priceResult.getResult().equals("0000")) {
                    // The displayed text goes through formateRate, but priceInt below is cut from
                    // the raw trimmed string instead.
                    priceText.setText("￥ " + com.dorbefen.utils.CommonUtils.formateRate(priceResult.getOrder().getPrice().trim()));
                    String priceStr = priceResult.getOrder().getPrice().trim();
                    int dotIndex = priceStr.indexOf(".");
                    // With no dot the whole string is kept: "90" stays "90", and "128.50" becomes
                    // "128".
                    priceInt = dotIndex < 0 ? priceStr : priceStr.substring(0, dotIndex);
                }
                break;
            case 8023:
                couponListResult = (CouponListResult) event.payload;
                if ("0000".equals(couponListResult.getResult())) {
                    // Auto-selects the first coupon when the list has entries. A null or empty
                    // list leaves the coupon row as it was.
                    if (couponListResult.getCoupons() != null && couponListResult.getCoupons().size() != 0) {
                        // Only the id is stored here; it takes effect at the next price request,
                        // which this reply does not trigger.
                        couponId = couponListResult.getCoupons().get(0).getCoupon_id();
                        couponArrow.setVisibility(View.GONE);
                        couponText.setVisibility(View.VISIBLE);
                        couponClearIcon.setVisibility(View.VISIBLE);
                        couponText.setText(couponListResult.getCoupons().get(0).getPro_name());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews sets context and the views that initParams reads, such as the pay-mode label.
        // initParams then sets the codes, timestamp and signatures that the coupon request below
        // sends.
        initViews();
        initParams();
        // The route search must exist before any picker result reaches onActivityResult, because
        // those results call drivingSearch.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        // Fired right away so a coupon can be preselected; endNetWork case 8023 handles the reply.
        requestCouponList(couponApiCode, timeStamp, userId, appVersion, token, couponSign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deliver_good;
    }

    @Override
    public void initView() {
        // Registers this screen with the app-wide activity manager.
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Releases the route search before the base teardown runs.
        routeSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Only error-free results are used; a failed search leaves distance and the shown price
        // unchanged.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            LogUtils.e("Route_size-------------------------------------" + result.getRouteLines().size());
            DecimalFormat df = new DecimalFormat("######0.00");
            // Only the first route line is used. Its distance in meters times 0.001 gives km with
            // two decimals, e.g. 15000 m gives "15.00" and 2400 m gives "2.40".
            distance = df.format(result.getRouteLines().get(0).getDistance() * 0.001);
            LogUtils.e("distence-------------------------------------" + distance);
            // The formatted distance is never empty, so a price request follows each successful
            // search, using the current insurance text and couponId.
            if (distance != null && !"".equals(distance)) {
                insuranceValue = insuranceEdit.getText().toString().trim();
                requestCalculatePrice(context, calcApiCode, timeStamp, userId, cityCode, truckId, distance, pickupType, dropType, insuranceFlag, insuranceValue, token, calcSign, couponId);
            }
            // 使用DecimalFormat的format()方法将一个double数字
            // 可以进行四舍五入
        }
    }

    /**
     * Only driving searches are started here, so transit and walking callbacks have nothing to do.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // context must be set first, because PreferenceUtils below and initParams read it.
        context = this;
        // Points list is created empty for each new screen.
        routePoints = new ArrayList<Double[]>();
        osRelease = Build.VERSION.RELEASE;
        platformName = "Android";
        Intent intent = getIntent();
        // Order type "2" marks an appointment order. It shows the appointment row here and adds
        // the appointment-time check on submit.
        orderType = intent.getStringExtra("type");

        couponClearIcon = (ImageView) findViewById(R.id.coupon_clear_icon);

        backButton = (ImageButton) findViewById(R.id.ib_delivergood_back);

        commonAddressButton = (ImageButton) findViewById(R.id.ib_deliverood_addressbook);
        goodsTypeLayout = (RelativeLayout) findViewById(R.id.rl_deliver_goods_type);
        goodsTypeText = (TextView) findViewById(R.id.tv_deliver_goods_type);
        goodsTypeArrow = (ImageView) findViewById(R.id.iv_deliver_goods_type);
        appointmentLayout = (LinearLayout) findViewById(R.id.llayout_appointment);
        appointmentText = (TextView) findViewById(R.id.tv_appointment_time);
        if ("2".equals(orderType)) {
            appointmentLayout.setVisibility(View.VISIBLE);
        }

        insuranceIconOff = (ImageView) findViewById(R.id.reserve_time_view);
        payModeText = (TextView) findViewById(R.id.tv_deliver_paid_tag);
        insuranceIconOn = (ImageView) findViewById(R.id.send_address_view);
        insuranceLabel = (TextView) findViewById(R.id.tv_deliver_goods_insurance_tag);
        couponText = (TextView) findViewById(R.id.coupon_text);
        couponArrow = (ImageView) findViewById(R.id.coupon_arrow);
        payModeLabel = (TextView) findViewById(R.id.tv_deliver_paid);
        payModeArrow = (ImageView) findViewById(R.id.iv_deliver_paid);

        senderLayout = (LinearLayout) findViewById(R.id.ll_deliver_sender);
        receiverLayout = (LinearLayout) findViewById(R.id.ll_deliver_receiver);

        senderNameEdit = (EditText) findViewById(R.id.et_deliver_sender);
        senderAddressText = (TextView) findViewById(R.id.tv_deliver_sender_address);
        // The sender address and coordinates start from saved preferences, so picking a receiver
        // alone is enough to start a route search.
        senderAddressText.setText(PreferenceUtils.getValue(context, "SEND_ADDRESS"));
        senderLongitude = PreferenceUtils.getValue(context, "LONGITUDE");
        senderLatitude = PreferenceUtils.getValue(context, "LATITUDE");
        senderPhoneEdit = (EditText) findViewById(R.id.et_deliver_sender_number);
        receiverAddressText = (TextView) findViewById(R.id.tv_deliver_receiver_address);
        receiverNameEdit = (EditText) findViewById(R.id.et_deliver_receiver);
        receiverPhoneEdit = (EditText) findViewById(R.id.et_deliver_receiver_number);

        payModeRow = (RelativeLayout) findViewById(R.id.rl_deliver_paid);

        durationRow = (RelativeLayout) findViewById(R.id.rl_deliver_time);
        weightRow = (RelativeLayout) findViewById(R.id.rl_deliver_weight);
        couponRow = (RelativeLayout) findViewById(R.id.coupon_layout);
        goodsDescEdit = (EditText) findViewById(R.id.et_deliver_goods_desc);
        protocolText = (TextView) findViewById(R.id.tv_deliver_protocol);
        priceText = (TextView) findViewById(R.id.tv_bottom_price);
        submitText = (TextView) findViewById(R.id.tv_deliver_submit);
        orderListButtonTop = (ImageButton) findViewById(R.id.deliver_order_list);

        // Every clickable view below routes to onClick, which switches on the view id.
        orderListButtonTop.setOnClickListener(this);

        insuranceRow = (RelativeLayout) findViewById(R.id.ll_deliver_insurance);
        insuranceEdit = (EditText) findViewById(R.id.et_deliver_insurance);
        insuranceCheckBox = (CheckBox) findViewById(R.id.cb_agree_deliver);

        senderLayout.setOnClickListener(this);
        receiverLayout.setOnClickListener(this);
        couponRow.setOnClickListener(this);

        orderListButton = (ImageButton) findViewById(R.id.ib_apply_order);

        insuranceToggle = (ImageView) findViewById(R.id.iv_insurance_switch);
        insuranceToggle.setOnClickListener(this);

        orderListButton.setOnClickListener(this);
        submitText.setOnClickListener(this);

        payModeRow.setOnClickListener(this);
        priceText.setOnClickListener(this);

        weightRow.setOnClickListener(this);

        couponClearIcon.setOnClickListener(this);

        // Edits to the insurance amount go to a separate watcher that holds this activity.
        insuranceEdit.addTextChangedListener(new InsuranceTextWatcher(this));

        durationRow.setOnClickListener(this);
        appointmentText.setOnClickListener(this);

        goodsTypeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commonAddressButton.setOnClickListener(this);
        senderAddressText.setOnClickListener(this);
        receiverAddressText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        insuranceCheckBox.setOnCheckedChangeListener(new InsuranceSwitchListener(this));

    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // The api codes also serve as the event.type values that endNetWork switches on.
        apiCode = "8005";
        couponApiCode = "8023";

        payModeValue = PreferenceUtils.getValue(context, "PAYMODE");
        // Monthly-settlement accounts get payer "3" fixed, a "月结" label and a hidden arrow.
        // Tapping the pay-mode row then only shows a toast.
        if (payModeValue.equals("2")) {
            payModeLabel.setText("月结");
            payModeLabel.setVisibility(View.VISIBLE);
            payMode = String.valueOf(3);
            payModeArrow.setVisibility(View.GONE);
        }

        // A single timestamp for the whole screen; the signatures below are bound to it.
        timeStamp = TimeUtils.getTimeStamp();// 当前时间戳
        appVersion = AppUtils.getVersion(this);
        token = PreferenceUtils.getValue(context, "TOKEN");
        resourceKey = getResources().getString(R.string.resourcekey);
        // Each signature is the MD5 of the api code, timestamp, token and resource key joined in
        // that order. Changing the code or the timestamp requires recomputing the matching
        // signature.
        sign = Md5Utils.MD5Encode(apiCode + timeStamp + token + resourceKey);
        couponSign = Md5Utils.MD5Encode(couponApiCode + timeStamp + token + resourceKey);
        userId = PreferenceUtils.getValue(context, "USER_ID");
        // Insurance starts off, which matches insuranceOff starting true.
        insuranceFlag = "0";
        truckId = getIntent().getStringExtra("truck_id");
        cityCode = PreferenceUtils.getValue(context, "CITY_CODE");

        calcApiCode = "8019";
        pickupType = "0";
        dropType = "0";
        // Price signature built the same way as the other two, from code 8019.
        calcSign = Md5Utils.MD5Encode(calcApiCode + timeStamp + token + resourceKey);
    }

    private <T> void requestDeliverGoods(String apiCode, String timeStamp, String appVersion, String token, String sign, String uid, String sender, String senderPhone, String senderAdress, String receiver, String receiverPhone, String receiverAddress, String categoty, String declaredValue, String truck_id, String insuranceFlag, String insuranceValue, String insuranceFee, String couponId, String goodsDescribe, String deliverPayFlag, String cityCode, String senderLongitude, String senderLatitude, String receiverLongitude, String receiverLatitude, String goodsWeight, String orderType, String appointDate, String serviceCode, String osRelease, String platformName, List<Receiver> receiverList) {
        // An UnsupportedEncodingException while building the request is printed and no request
        // starts; the user sees no message.
        try {
            // endNetWork case 8005 handles the reply and shows the success dialog on "0000".
            netWorker.startNetWork(ApiRequests2.deliverGoodsApi(apiCode, timeStamp, appVersion, token, sign, uid, sender, senderPhone, senderAdress, receiver, receiverPhone, receiverAddress, categoty, declaredValue, truck_id, insuranceFlag, insuranceValue, insuranceFee, couponId, goodsDescribe, deliverPayFlag, cityCode, senderLongitude, senderLatitude, receiverLongitude, receiverLatitude, goodsWeight, orderType, appointDate, serviceCode, osRelease, platformName, receiverList, null, null, null));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 价格计算
     *
     */
    private <T> void requestCalculatePrice(Context context, String apiCode,
                                           String timeStamp, String userId, String cityCode, String truckId, String distance, String pickupType, String dropType, String insuranceFlag, String insuranceValue, String token, String calc_sign, String couponId) {
        try {
            // endNetWork case 8019 handles the reply and shows the price on success.
            netWorker.startNetWork(ApiRequests2.getCalculatePriceApi(context, apiCode, timeStamp, userId, cityCode, truckId, distance, pickupType, dropType, insuranceFlag, insuranceValue, token, calc_sign, couponId, null, null));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取优惠券列表
     *
     */
    private <T> void requestCouponList(String apiCode,
                                       String timeStamp, String userId, String appVersion,
                                       String token, String sign) {
        try {
            // endNetWork case 8023 handles the reply and may preselect the first coupon.
            netWorker.startNetWork(ApiRequests2.getCouponListApi(apiCode, timeStamp, userId, appVersion, token, sign));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    protected void showSuccessDialog() {
        // Built on this activity and made not cancelable, so it closes only through one of its two
        // buttons.
        AlertDialog.Builder success = new AlertDialog.Builder(DeliverGoodActivity.this);
        success.setTitle("提示");
        success.setMessage("发单成功");

        success.setPositiveButton("继续发货", new DeliverContinueListener(this));
        success.setNegativeButton("关闭", new DeliverCloseListener(this));
        success.setCancelable(false);
        success.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent skips all handling, including the super call, e.g. when a picker is closed
        // without returning data.
        if (data != null) {
            switch (requestCode) {
                // Code 1: address-book pick for the sender, which fills name, phone, address and
                // coordinates.
                case 1:
                    if (Activity.RESULT_OK == resultCode) {
                        senderName = data.getStringExtra("name");
                        senderPhone = data.getStringExtra("phone");
                        senderAddress = data.getStringExtra("address");
                        senderNameEdit.setText(senderName);
                        senderAddressText.setText(senderAddress);
                        senderPhoneEdit.setText(senderPhone);

                        senderLongitude = data.getStringExtra("longitude");
                        senderLatitude = data.getStringExtra("latitude");
                        // The route search runs only when all four coordinates are known; its
                        // result then requests a new price.
                        if (senderLongitude != null && senderLatitude != null
                                && receiverLongitude != null
                                && receiverLatitude != null) {
                            // LatLng takes latitude first, then longitude, hence the order of the
                            // two parses.
                            startNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(senderLatitude),
                                    Double.valueOf(senderLongitude)));
                            endNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(receiverLatitude),
                                    Double.valueOf(receiverLongitude)));
                            // 发起路线规划
                            routeSearch.drivingSearch(new DrivingRoutePlanOption()
                                    .from(startNode).to(endNode));
                        }
                    }
                    break;
                // Code 2: address-book pick for the receiver; the receiver block is made visible
                // before it is filled.
                case 2:
                    if (Activity.RESULT_OK == resultCode) {
                        receiverLayout.setVisibility(View.VISIBLE);
                        receiverName = data.getStringExtra("name");
                        receiverPhone = data.getStringExtra("phone");
                        receiverAddress = data.getStringExtra("address");
                        receiverAddressText.setText(receiverAddress);
                        receiverNameEdit.setText(receiverName);
                        receiverPhoneEdit.setText(receiverPhone);

                        receiverLongitude = data.getStringExtra("longitude");
                        receiverLatitude = data.getStringExtra("latitude");

                        if (senderLongitude != null && senderLatitude != null
                                && receiverLongitude != null
                                && receiverLatitude != null) {
                            startNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(senderLatitude),
                                    Double.valueOf(senderLongitude)));
                            endNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(receiverLatitude),
                                    Double.valueOf(receiverLongitude)));

                            routeSearch.drivingSearch(new DrivingRoutePlanOption()
                                    .from(startNode).to(endNode));
                        }

                    }
                    break;
                // Code 3: coupon picker. The route is searched again rather than reusing distance,
                // so the new couponId goes into the price request that follows.
                case 3:
                    if (Activity.RESULT_OK == resultCode) {
                        couponId = data.getStringExtra("coupon_id");
                        couponArrow.setVisibility(View.GONE);
                        couponText.setVisibility(View.VISIBLE);
                        couponClearIcon.setVisibility(View.VISIBLE);
                        couponText.setText(data.getStringExtra("coupon_name"));

                        if (senderLongitude != null && senderLatitude != null
                                && receiverLongitude != null
                                && receiverLatitude != null) {
                            insuranceValue = insuranceEdit.getText().toString().trim();

                            startNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(senderLatitude),
                                    Double.valueOf(senderLongitude)));
                            endNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(receiverLatitude),
                                    Double.valueOf(receiverLongitude)));

                            routeSearch.drivingSearch(new DrivingRoutePlanOption()
                                    .from(startNode).to(endNode));
                        } else {
                            // Without both ends, the coupon is still stored and shown, but no
                            // price request is made.
                            ToastUtils.showShortToast(context, "请输入发货地址和收获地址");
                        }
                    }
                    break;
                // Code 4: copy of a past order. The distance comes from that order, so the price
                // is requested directly with no route search.
                case 4:
                    if (Activity.RESULT_OK == resultCode) {
                        // 获取历史订单填写内容
                        orderPrefilled = true;
                        orderForm = (OrderFormResult) data.getSerializableExtra("orderFormBean");
                        senderName = orderForm.getOrder().getSender();
                        senderPhone = orderForm.getOrder().getSender_no();
                        senderAddress = orderForm.getOrder().getSender_add();
                        senderLongitude = orderForm.getOrder().getLongitude();
                        senderLatitude = orderForm.getOrder().getLatitude();

                        senderNameEdit.setText(senderName);
                        senderAddressText.setText(senderAddress);
                        senderPhoneEdit.setText(senderPhone);

                        receiverLayout.setVisibility(View.VISIBLE);
                        receiverName = orderForm.getOrder().getReceiver();
                        receiverPhone = orderForm.getOrder().getReceiver_no();
                        receiverAddress = orderForm.getOrder().getReceiver_add();
                        receiverLongitude = orderForm.getOrder().getR_longitude();
                        receiverLatitude = orderForm.getOrder().getR_latitude();

                        receiverAddressText.setText(receiverAddress);
                        receiverNameEdit.setText(receiverName);
                        receiverPhoneEdit.setText(receiverPhone);
                        distance = orderForm.getOrder().getDistance();

                        // 价格计算
                        insuranceValue = insuranceEdit.getText().toString().trim();
                        requestCalculatePrice(context, calcApiCode, timeStamp, userId, cityCode, truckId, distance, pickupType, dropType, insuranceFlag, insuranceValue, token, calcSign, couponId);
                    }

                    break;
                // Code 5 updates only the sender address and coordinates; the name and phone
                // fields are left as they are.
                case 5:// 获取发货地址
                    if (Activity.RESULT_OK == resultCode) {
                        senderLongitude = data.getStringExtra("longitude");
                        senderLatitude = data.getStringExtra("latitude");
                        senderAddress = data.getStringExtra("address");
                        senderAddressText.setText(data.getStringExtra("address"));
                        if (senderLongitude != null
                                && senderLatitude != null
                                && receiverLongitude != null
                                && receiverLatitude != null) {
                            startNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(senderLatitude),
                                    Double.valueOf(senderLongitude)));

                            endNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(receiverLatitude),
                                    Double.valueOf(receiverLongitude)));
                            // 发起路线规划
                            routeSearch.drivingSearch(new DrivingRoutePlanOption()
                                    .from(startNode).to(endNode));
                        }
                    }
                    break;
                // Code 6 does the same for the receiver address and coordinates.
                case 6:// 获取收货地址
                    if (Activity.RESULT_OK == resultCode) {
                        receiverLongitude = data.getStringExtra("longitude");
                        receiverLatitude = data.getStringExtra("latitude");
                        receiverAddress = data.getStringExtra("address");
                        receiverAddressText.setText(data.getStringExtra("address"));
                        if (senderLongitude != null
                                && senderLatitude != null
                                && receiverLongitude != null
                                && receiverLatitude != null) {
                            startNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(senderLatitude),
                                    Double.valueOf(senderLongitude)));
                            endNode = PlanNode.withLocation(new LatLng(
                                    Double.valueOf(receiverLatitude),
                                    Double.valueOf(receiverLongitude)));
                            // 发起路线规划
                            routeSearch.drivingSearch(new DrivingRoutePlanOption()
                                    .from(startNode).to(endNode));
                        }
                    }
                    break;
            }
            // Reached only when data is non-null, after this screen has handled its own request
            // codes.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
			case R.id.rl_deliver_paid:
				/* 付款方式选择框 */
                if("2".equals(payModeValue)){
                    ToastUtils.showShortToast(context, "您是月结客户");
                    return;
                }
				final String[] paidList = {"发货人付款","收货人付款"};
				// Index 0 is highlighted in advance, but nothing in the code shown here stores a
				// payer, so payMode stays as it was if the dialog is cancelled.
				AlertDialog.Builder paidBody = new AlertDialog.Builder(DeliverGoodActivity.this).setTitle("选择付款人").setSingleChoiceItems(paidList, 0, new PayerChoiceListener(this, paidList));
				paidBody.setNegativeButton("取消",null);
				paidBody.show();
                break;
            case R.id.tv_deliver_protocol:
                // Opens the transport protocol page in the web view screen, passing a title and
                // url as extras.
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("title", "示例物流运输协议");
                intent.putExtra("url", "http://app.api.freight.example/protocol.html");
                startActivity(intent);
                break;
            case R.id.ib_delivergood_back:// 收货人地址簿
                // Result code 2 makes onActivityResult fill the receiver fields.
                Intent intent1 = new Intent(DeliverGoodActivity.this, CommonAddressActivity.class);
                startActivityForResult(intent1, 2);
                break;

            case R.id.rl_deliver_goods_type:
                // Seven goods categories; cancelling leaves the current type text unchanged.
                final String[] goodsTypeList2 = {"日用百货",
                        "办公用品", "建筑材料",
                        "设备仪器", "食用品",
                        "电子电器", "其他"};
                AlertDialog.Builder goodsTypeBody2 = new AlertDialog.Builder(DeliverGoodActivity.this).setTitle("选择货物种类").setSingleChoiceItems(goodsTypeList2, 0, new GoodsTypeChoiceListener(this, goodsTypeList2));
                goodsTypeBody2.setNegativeButton("取消",null);
                goodsTypeBody2.show();
                break;

            case R.id.deliver_order_list:
                // Result code 4 copies the chosen past order into the form.
                Intent intent3 = new Intent(DeliverGoodActivity.this, OrderListCopyActivity.class);
                startActivityForResult(intent3, 4);
                break;
            case R.id.ib_apply_order:// 返回
                // The keyboard is hidden only when a view has focus, because the window token
                // comes from that focused view.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.tv_deliver_sender_address:
                // Result codes 5 and 6 return only an address and coordinates, for the sender and
                // the receiver respectively.
                Intent intent4 = new Intent(context, AddressPioActivity.class);
                startActivityForResult(intent4, 5);
                break;
            case R.id.tv_deliver_receiver_address:
                Intent intent5 = new Intent(context, AddressPioActivity.class);
                startActivityForResult(intent5, 6);
                break;
            case R.id.rl_deliver_time:
                // Half-hour steps from 0.5 to 3. All three wheels share this list, and the confirm
                // listener receives the list and all three wheels.
                final String[] times = {"0.5", "1", "1.5", "2", "2.5", "3"};

                LayoutInflater inflater2 = getLayoutInflater();
                View layout2 = inflater2.inflate(R.layout.deliver_time_choice, null);
                WheelView wv2 = (WheelView) layout2.findViewById(R.id.wheel_first2);
                WheelView mv2 = (WheelView) layout2.findViewById(R.id.wheel_second2);
                WheelView sv2 = (WheelView) layout2.findViewById(R.id.wheel_third2);
                wv2.setViewAdapter(new ArrayWheelAdapter<String>(this, times));
                mv2.setViewAdapter(new ArrayWheelAdapter<String>(this, times));
                sv2.setViewAdapter(new ArrayWheelAdapter<String>(this, times));
                AlertDialog.Builder time_choice = new AlertDialog.Builder(DeliverGoodActivity.this);
                time_choice.setView(layout2);
                time_choice.setPositiveButton("确定", new InsuranceConfirmListener(this, times, wv2, mv2, sv2));
                time_choice.setNegativeButton("取消", null);
                time_choice.show();

                break;

            case R.id.rl_deliver_weight:
                // Ten weights in 500 KG steps, from 500KG up to 5000KG.
                final String[] weights = {"500KG", "1000KG", "1500KG", "2000KG", "2500KG", "3000KG", "3500KG", "4000KG", "4500KG", "5000KG"};

                AlertDialog.Builder weight_choice = new AlertDialog.Builder(DeliverGoodActivity.this).setTitle("选择货物重量（KG）").setSingleChoiceItems(weights, 0, new WeightChoiceListener(this, weights));
                weight_choice.setNegativeButton("取消",null);
                weight_choice.show();
                break;

            case R.id.iv_insurance_switch:// 投保开关

			/* 续保开始 */
                if (insuranceOff) {
                    insuranceToggle.setBackgroundResource(R.drawable.pay_switch_on);
                    insuranceFlag = "1";
                    insuranceRow.setVisibility(View.VISIBLE);
                    insuranceOff = false;
                } else {// 续保结束
                    insuranceFlag = "0";
                    // Turning insurance off clears the amount and, when a distance is known,
                    // reprices without insurance.
                    insuranceValue = null;
                    insuranceToggle.setBackgroundResource(R.drawable.pay_switch_off);
                    insuranceRow.setVisibility(View.GONE);
                    insuranceEdit.setText("");
                    insuranceOff = true;
                    if (distance != null && !"".equals(distance)) {
                        requestCalculatePrice(context, calcApiCode, timeStamp, userId, cityCode, truckId, distance, pickupType, dropType, insuranceFlag, insuranceValue, token, calcSign, couponId);
                    }
                }
                break;

            case R.id.coupon_layout:
                // Coupons are chosen against a priced route, so all four coordinates are required
                // first.
                if (senderLongitude != null && senderLatitude != null
                        && receiverLongitude != null
                        && receiverLatitude != null) {
                    Intent couponIntent = new Intent(DeliverGoodActivity.this,
                            CouponListActivity.class);//跳转到优惠券列表页面

                    priceText.getText();
                    // priceInt is null until a price reply has arrived.
                    couponIntent.putExtra("price",priceInt);
                    couponIntent.putExtra("coupon_from", "2");//优惠券来源
                    startActivityForResult(couponIntent, 3);
                } else {
                    ToastUtils.showShortToast(context, "请完善收获人地址和发货人地址");
                }
                break;

            case R.id.coupon_clear_icon:
                // Clearing restores the arrow state and, when both ends are known, reprices with a
                // null coupon using the stored distance.
                couponId = null;
                couponArrow.setVisibility(View.VISIBLE);
                couponText.setVisibility(View.GONE);
                couponClearIcon.setVisibility(View.GONE);
                couponText.setText("");

                if (senderLongitude != null && senderLatitude != null
                        && receiverLongitude != null
                        && receiverLatitude != null) {

                    insuranceValue = insuranceEdit.getText().toString().trim();
                    requestCalculatePrice(context, calcApiCode, timeStamp, userId, cityCode, truckId, distance, pickupType, dropType, insuranceFlag, insuranceValue, token, calcSign, couponId);
                }
                break;
            case R.id.tv_deliver_submit:// 立即提交
                // Both branches run the same chain of checks and stop at the first failure with a
                // toast: sender name, phone present and a mobile number, address; then the same
                // three for the receiver; then the coordinates and the payer. Appointment orders
                // check the appointment time before all of these.
                if (orderType.equals("2")) {// 预约发货
                    if (appointmentTime != null) {
                        if (senderNameEdit.getText().toString().trim() != null && !"".equals(senderNameEdit.getText().toString().trim())) {
                            if (senderPhoneEdit.getText().toString().trim() != null && !"".equals(senderPhoneEdit.getText().toString().trim())) {
                                if (CommonUtils.isMobile(senderPhoneEdit.getText().toString().trim())) {
                                    if (senderAddressText.getText().toString().trim() != null && !"".equals(senderAddressText.getText().toString().trim())) {
                                        if (receiverNameEdit.getText().toString().trim() != null && !"".equals(receiverNameEdit.getText().toString().trim())) {
                                            if (receiverPhoneEdit.getText().toString().trim() != null && !"".equals(receiverPhoneEdit.getText().toString().trim())) {
                                                if (CommonUtils.isMobile(receiverPhoneEdit.getText().toString().trim())) {
                                                    if (receiverAddressText.getText().toString().trim() != null && !"".equals(receiverAddressText.getText().toString().trim())) {
                                                        if (senderLongitude != null && senderLatitude != null) {
                                                            if (receiverLongitude != null && receiverLatitude != null) {
                                                                if (payMode != null) {
                                                                    // With insurance on, the amount must be non-empty,
                                                                    // and the goods description is then required. The
                                                                    // break leaves the switch without submitting.
                                                                    if (insuranceFlag.equals("1") && (insuranceEdit.getText().toString().trim() == null || "".equals(insuranceEdit.getText().toString().trim()))) {
                                                                        ToastUtils.showShortToast(context, "追加保险不得为空");
                                                                        break;
                                                                    } else if (goodsDescEdit.getText().toString().trim().equals("")) {
                                                                        ToastUtils.showShortToast(context, "货物描述不得为空");
                                                                        break;
                                                                    }
                                                                    // Form values are copied into the fields only after
                                                                    // every check passes; names and phones are trimmed,
                                                                    // addresses are not.
                                                                    senderPhone = senderPhoneEdit.getText().toString().trim();
                                                                    senderName = senderNameEdit.getText().toString().trim();
                                                                    senderAddress = senderAddressText.getText().toString();
                                                                    receiverPhone = receiverPhoneEdit.getText().toString().trim();
                                                                    receiverName = receiverNameEdit.getText().toString().trim();
                                                                    receiverAddress = receiverAddressText.getText().toString();
                                                                    goodsDescription = goodsDescEdit.getText().toString().trim();
                                                                    if (insuranceFlag.equals("1")) {
                                                                        insuranceValue = insuranceEdit.getText().toString().trim();
                                                                    }
                                                                    // Sends the order with the signature and timestamp
                                                                    // from initParams.
                                                                    requestDeliverGoods(apiCode, timeStamp, appVersion, token, sign, userId, senderName, senderPhone, senderAddress, receiverName, receiverPhone, receiverAddress, extraFieldC, extraFieldD, truckId, insuranceFlag, insuranceValue, goodsExtra, couponId, goodsDescription, payMode, cityCode, senderLongitude, senderLatitude, receiverLongitude, receiverLatitude, distance, orderType, appointmentTime, serviceCode, osRelease, platformName, receiverList);
                                                                } else {
                                                                    ToastUtils.showShortToast(context, "请选择付款方式");
                                                                }
                                                            } else {
                                                                ToastUtils.showShortToast(context, "请重新填写收货地址");
                                                            }
                                                        } else {
                                                            ToastUtils.showShortToast(context, "请重新填写发货地址");
                                                        }
                                                    } else {
                                                        ToastUtils.showShortToast(context, "收货地址不得为空");
                                                    }
                                                } else {
                                                    ToastUtils.showShortToast(context, "请正确输入收货人手机号码");
                                                }
                                            } else {
                                                ToastUtils.showShortToast(context, "收货人联系方式不得为空");
                                            }
                                        } else {
                                            ToastUtils.showShortToast(context, "收获人不得为空");
                                        }
                                    } else {
                                        ToastUtils.showShortToast(context, "发货地址不得为空");
                                    }
                                } else {
                                    ToastUtils.showShortToast(context, "请正确输入发货人手机号码");
                                }
                            } else {
                                ToastUtils.showShortToast(context, "发货人联系方式不得为空");
                            }
                        } else {
                            ToastUtils.showShortToast(context, "发货人不得为空");
                        }
                    } else {
                        ToastUtils.showShortToast(context, "请选择预约时间");
                    }
                } else {// 非预约发货
                    if (senderNameEdit.getText().toString().trim() != null && !"".equals(senderNameEdit.getText().toString().trim())) {
                        if (senderPhoneEdit.getText().toString().trim() != null && !"".equals(senderPhoneEdit.getText().toString().trim())) {
                            if (CommonUtils.isMobile(senderPhoneEdit.getText().toString().trim())) {
                                if (senderAddressText.getText().toString().trim() != null && !"".equals(senderAddressText.getText().toString().trim())) {
                                    if (receiverNameEdit.getText().toString().trim() != null && !"".equals(receiverNameEdit.getText().toString().trim())) {
                                        if (receiverPhoneEdit.getText().toString().trim() != null && !"".equals(receiverPhoneEdit.getText().toString().trim())) {
                                            if (CommonUtils.isMobile(receiverPhoneEdit.getText().toString().trim())) {
                                                if (receiverAddressText.getText().toString().trim() != null && !"".equals(receiverAddressText.getText().toString().trim())) {
                                                    if (senderLongitude != null && senderLatitude != null) {
                                                        if (receiverLongitude != null && receiverLatitude != null) {
                                                            if (payMode != null) {
                                                                if (insuranceFlag.equals("1") && (insuranceEdit.getText().toString().trim() == null || "".equals(insuranceEdit.getText().toString().trim()))) {
                                                                    ToastUtils.showShortToast(context, "追加保险不得为空");
                                                                    break;
                                                                } else if (goodsDescEdit.getText().toString().trim().equals("")) {
                                                                    ToastUtils.showShortToast(context, "货物描述不得为空");
                                                                    break;
                                                                }
                                                                senderPhone = senderPhoneEdit.getText().toString().trim();
                                                                senderName = senderNameEdit.getText().toString().trim();
                                                                senderAddress = senderAddressText.getText().toString();
                                                                receiverPhone = receiverPhoneEdit.getText().toString().trim();
                                                                receiverName = receiverNameEdit.getText().toString().trim();
                                                                receiverAddress = receiverAddressText.getText().toString();
                                                                goodsDescription = goodsDescEdit.getText().toString();
                                                                if (insuranceFlag.equals("1")) {
                                                                    insuranceValue = insuranceEdit.getText().toString().trim();
                                                                }
                                                                // Sends the order the same way as the appointment
                                                                // branch.
                                                                requestDeliverGoods(apiCode, timeStamp, appVersion, token, sign, userId, senderName, senderPhone, senderAddress, receiverName, receiverPhone, receiverAddress, extraFieldC, extraFieldD, truckId, insuranceFlag, insuranceValue, goodsExtra, couponId, goodsDescription, payMode, cityCode, senderLongitude, senderLatitude, receiverLongitude, receiverLatitude, distance, orderType, appointmentTime, serviceCode, osRelease, platformName, receiverList);
                                                            } else {
                                                                ToastUtils.showShortToast(context, "请选择付款方式");
                                                            }
                                                        } else {
                                                            ToastUtils.showShortToast(context, "请重新填写收货地址");
                                                        }
                                                    } else {
                                                        ToastUtils.showShortToast(context, "请重新填写发货地址");
                                                    }
                                                } else {
                                                    ToastUtils.showShortToast(context, "收货地址不得为空");
                                                }
                                            } else {
                                                ToastUtils.showShortToast(context, "请正确输入收货人手机号码");
                                            }
                                        } else {
                                            ToastUtils.showShortToast(context, "收货人联系方式不得为空");
                                        }
                                    } else {
                                        ToastUtils.showShortToast(context, "收获人不得为空");
                                    }
                                } else {
                                    ToastUtils.showShortToast(context, "发货地址不得为空");
                                }
                            } else {
                                ToastUtils.showShortToast(context, "请正确输入发货人手机号码");
                            }
                        } else {
                            ToastUtils.showShortToast(context, "发货人联系方式不得为空");
                        }
                    } else {
                        ToastUtils.showShortToast(context, "发货人不得为空");
                    }
                }
                break;// 立即提交
            case R.id.tv_appointment_time:// 预约时间
                // The calendar is read once, so the day list, the hour start and the minute start
                // all come from the same moment.
                Calendar calendar = Calendar.getInstance();
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                // 当天剩余不足4小时则不能再预约今天
                final String[] days;
                // Today stays selectable only if the hour four hours ahead is still today. At
                // 15:00, 19 ≤ 23 gives three days and hours 19 to 23; at 21:00, 25 > 23 drops
                // today.
                if (currentHour + 4 <= 23) {
                    days = new String[]{"今天", "明天", "后天"};
                } else {
                    days = new String[]{"明天", "后天"};
                }

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.appointment_time_choice, null);
                final WheelView wv = (WheelView) layout.findViewById(R.id.wheel_first);
                WheelView mv = (WheelView) layout.findViewById(R.id.wheel_second);
                WheelView sv = (WheelView) layout.findViewById(R.id.wheel_third);
                wv.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
                if (currentHour + 4 <= 23) {
                    mv.setViewAdapter(new NumericWheelAdapter(this, currentHour + 4, 23, "%02d"));
                } else {
                    // Past the cut-off the hour wheel starts at the wrapped hour, e.g. 21 + 4 − 24
                    // = 1, and runs from 1 to 23.
                    mv.setViewAdapter(new NumericWheelAdapter(this, currentHour + 4 - 24, 23, "%02d"));
                }

                // Minutes start at the current minute. Both change listeners below receive the day
                // list, the other wheels and the calendar.
                sv.setViewAdapter(new NumericWheelAdapter(this, calendar.get(Calendar.MINUTE), 59, "%02d"));
                selectedMinute = calendar.get(Calendar.MINUTE);
                // 添加change事件
                wv.addChangingListener(new HourWheelListener(this, days, wv, mv, calendar, sv));
                // 添加change事件
                mv.addChangingListener(new MinuteWheelListener(this, days, wv, sv, calendar));

                AlertDialog.Builder ab = new AlertDialog.Builder(this);
                ab.setView(layout);
                // Confirm receives the day list, all three wheels and the calendar; cancel sets
                // nothing.
                ab.setPositiveButton("确定", new DateConfirmListener(this, days, wv, mv, calendar, sv));
                ab.setNegativeButton("取消", null);
                ab.show();
                break;
            case R.id.ib_deliverood_addressbook:
                // Result code 1 fills the sender fields and may start a route search.
                Intent intent6 = new Intent(this, CommonAddressActivity.class);
                startActivityForResult(intent6, 1);
                break;

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page-end call pairs with onPageStart in onResume under the same name, so both names
        // must change together.
        MobclickAgent.onPageEnd("DeliverGoodActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DeliverGoodActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 点击空白处，隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach this method and close the keyboard before the
        // default handling runs.
        if (DeliverGoodActivity.this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DeliverGoodActivity.this.getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}

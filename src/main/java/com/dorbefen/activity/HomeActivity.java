/*
 * Home screen with a left sliding menu, location lookup, advert popups and a gallery, a
 * nearby-driver counter and saved shortcut tiles. onCreate binds the views, starts the location
 * client and sends signed requests through NetRequestManager. endNetWork routes each reply by its
 * Message2 type (4 discount, 8013 vehicle types, 8041 adverts, 8051 driver count) into this
 * activity's fields and into static state on App and this class. onResume sends the advert,
 * vehicle-type and discount requests again when App.truckTypeResult is null or
 * App.truckTypesLoaded is set. Shortcut tiles are read from JSON entries in the "info"
 * preferences, and a "000000" placeholder tile is always appended last.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.App;
import com.dorbefen.bean.AdvTruckBean;
import com.dorbefen.bean.AdvTruckTypeResult;
import com.dorbefen.bean.DiscountBeanResponse;
import com.dorbefen.bean.DiscountResponse;
import com.dorbefen.bean.GetNearDriverCountResult;
import com.dorbefen.bean.ShortCutSave;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.fragment.LeftFragment;
import com.dorbefen.utils.AdvTruckDao;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.HttpHelper;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.AdvTruckDialog;
import com.dorbefen.view.ConfirmDialog;
import com.dorbefen.view.GalleryItemClickListener;
import com.dorbefen.view.MyAdGallery;
import com.dorbefen.view.RiseNumberTextView;
import com.dorbefen.view.ShortCutDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeActivity extends SlidingFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, NetworkCallback,
		GalleryItemClickListener {

	private final String tag = HomeActivity.class.getSimpleName();

	public Double latitude;
	public Double longitude;

	/**
	 * Assigned in onCreate, so it refers to the most recently created HomeActivity.
	 */
	public static HomeActivity instance = null;
	private LocationClient locationClient = null;
	private HomeLocationListener locationListener = null;

	private TextView deliverSendButton; // 发货按钮
	private TextView deliverLoadButton; // 我要装货按钮
	private ImageView userAvatar;
	private ImageView advButton;
	protected NetRequestManager netTask;
	/**
	 * Overwritten by every discount reply in endNetWork case 4, so readers see the last discount
	 * received.
	 */
	public static DiscountBeanResponse discountBean;
	/**
	 * Both overlays are hidden by the next touch-down in dispatchTouchEvent.
	 */
	RelativeLayout overlayLayoutA;
	private RelativeLayout overlayLayoutB;
	private TextView shortcutButton;
	private TextView moveHouseButton;
	private ShortCutDialog shortcutGridDialog;
	LinearLayout slideInLayout;
	private Gson gson;
	/**
	 * Rebuilt each time the shortcut dialog opens. Indices match grid positions, and the last
	 * element is always the "创建快捷" placeholder.
	 */
	private List<ShortCutSave> shortCutSaves = new ArrayList<ShortCutSave>();
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
	 * the first press always show the toast.
	 */
	private long lastBackPressTime = 0;
	private SharedPreferences prefs;
	String userId;
	/**
	 * Set by onItemLongClick and read by the dialog's positive button in onClick to pick the
	 * shortcut to delete.
	 */
	private int selectedIndex;
	private TextView cityText;
	private ConfirmDialog confirmDialog;
	private boolean firstLoad = true;
	private ImageView rotateIcon;
	private AQuery query;
	private RelativeLayout nearDriverLayout;
	private RiseNumberTextView driverCountView;
	private MyAdGallery adGallery;
	private LinearLayout adGalleryContainer;
	private AdvTruckTypeResult advTruckTypeResult;
	private AdvTruckDialog advDialog;
	/**
	 * Discount request timestamp and signature, computed once in onCreate. This signature contains
	 * no API code, unlike sign1 and sign2.
	 */
	private String timeStamp3;
	private String sign3;
	private DiscountResponse discountResponse;

	private List<AdvTruckBean> advList = new ArrayList<AdvTruckBean>();
	private List<AdvTruckBean> sideAdvList = new ArrayList<AdvTruckBean>();
	/**
	 * True when the latest type-"4" advert list had a different count from the cached copy. It
	 * forces the advert dialog in endNetWork.
	 */
	private boolean advListChanged = false;
	/**
	 * Endless spin on rotateIcon, cancelled once an advert dialog appears, when the advert button
	 * is tapped, and in onDestroy.
	 */
	ValueAnimator rotateAnimator;

	Context context;

	/******************************************************************
	 * ******************************开启轮播page广告*****************************
	 */
	/**
	 * 首页轮播广告
	 */
	private void startAdGallery(List<AdvTruckBean> advTypes) {
		// Hands the list, adGalleryContainer and the two page-indicator drawables to the custom
		// gallery. Every 8041 reply with a non-empty sideAdvList calls this again.
		adGallery.start(context, advTypes, null, 5000, adGalleryContainer,
				R.drawable.ic_page_indicator_focused,
				R.drawable.ic_page_indicator);
	}

	/**
	 * 距上次记录时间超过一天时显示广告dialog
	 */

	private void showAdvDialogIfDue() {
		// 显示广告的条件：1，广告列表大于0；2，距上次记录时间超过1天
		if (advDialog == null || !(advDialog.isShowing())) {
			// The pattern must match how TIME_ACTIVITY was stored. If parsing fails, date1 stays
			// null and no dialog is shown.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			String str_date1 = PreferenceUtils.getValue(context,
					"TIME_ACTIVITY");
			Date date1 = null;
			try {
				date1 = format.parse(str_date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Date date2 = new Date();
			if (date1 != null) {
				// Integer division truncates whole days. A value stored 23 hours ago gives 0 and
				// shows nothing, while 24 hours or more gives 1. This method never rewrites
				// TIME_ACTIVITY.
				long days = (date2.getTime() - date1.getTime())
						/ (1000 * 60 * 60 * 24);
				if (days >= 1) {
					// 大于1天
					if (advList != null && advList.size() > 0) {
						advDialog = new AdvTruckDialog(context, null, advList);
						advDialog.show();
					}
					// 显示广告的同时关闭动画
					if (rotateAnimator != null && rotateAnimator.isRunning())
						rotateAnimator.cancel();

				}
			}
		}
	}

	/**
	 * 请求广告类型
	 */

	private <T> void requestAdvTruckType(String apiCode, String timeStamp,
			String pageCode, String advertiseNo, String cityCode,
			String appVersion, String token, String sign, String screenSize)
			throws UnsupportedEncodingException {
		// The AdvTruckTypeResult reply is handled in the 8041 case of endNetWork. The advertiseNo
		// argument ("4" or "1") selects which advert list the reply fills there.
		netTask.startNetWork(ApiRequests2.getAdvTruckTypeApi(apiCode, timeStamp,
				pageCode, advertiseNo, cityCode, appVersion, token, sign, screenSize));
	}

	/******************************************************************
	 * ******************************获取折扣*****************************
	 */
	/**
	 * 获取折扣request
	 */
	private String advApiCode;
	private String advPageSize;
	private String advPageTag;
	private String advTypeCode;

	private <T> void requestDiscount(Context context, String time_stamp,
			String advertise_no, String adv_type, String page_tag,
			String cityCode, String appVersion, String token, String sign) {

		// The DiscountResponse reply is handled in case 4 of endNetWork.
		netTask.startNetWork(ApiRequests2.getDiscount(context, time_stamp,
				advertise_no, adv_type, page_tag, cityCode, appVersion, token,
				sign));

	}

	/******************************************************************
	 * ******************************请求参数*****************************
	 */

	String apiCode;// 接口号 8051
	String timeStamp;// 时间戳
	String cityCode;// 城市号
	String appVersion;// App当前的版本号
	String token;
	String sign;
	private String appKey;
	private String truckPageSize;
	private String timeStamp1;
	private String sign1;
	private String timeStamp2;
	private String sign2;
	private String advPosition;
	private String terminalId;
	private String screenSize;
	private int screenWidth;
	private int screenHeight;

	/******************************************************************
	 * ******************************获取司机数量*****************************
	 */
	/**
	 * 获取司机数量
	 */
	public static int driverCount;

	String pendingUrl;
	private GetNearDriverCountResult nearDriverResult;

	final void requestNearDriverCount(Context context, String apiCode,
			String timeStamp, String city_code, String longitude,
			String latitude, String term_type, String version, String sign,
			String token) throws UnsupportedEncodingException {
		// The reply is handled in case 8051 of endNetWork, which animates the count into
		// driverCountView.
		netTask.startNetWork(ApiRequests2.getNearDriverCount(context, apiCode,
				timeStamp, city_code, longitude, latitude, term_type, version,
				sign, token));
	}

	/******************************************************************
	 * ******************************开启百度定位*****************************
	 */
	/**
	 * 配置百度定位
	 */
	private void configureLocation(LocationClient locationClient) {
		// onCreate applies these options before locationClient.start(): GPS on, battery-saving
		// mode, bd09ll coordinates and address lookup.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS
		option.setProdName("SDKY");
		option.setLocationMode(LocationMode.Battery_Saving);// 低功耗模式
		option.setCoorType("bd09ll");// 返回百度经纬度坐标
		option.setIsNeedAddress(true);// 打开地址信息
		option.setNeedDeviceDirect(false);// 返回坐标结果不需要方向信息
		locationClient.setLocOption(option);
	}

	/******************************************************************
	 * ******************************请求车辆类型*****************************
	 */
	/**
	 * 请求车辆类型
	 */
	private <T> void requestTruckType() {

		// Unlike the advert and discount requests, this one takes a fresh timestamp and signature
		// on every call.
		String timeStamp = TimeUtils.getTimeStamp();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		String city_code = PreferenceUtils.getValue(context, "CITY_CODE");
		String appkey = getResources().getString(R.string.APP_KEY);
		// Signature is the MD5 of API code, timestamp, token and app key concatenated in that
		// order, the same scheme sign1 and sign2 use with "8041". A null token is concatenated as
		// the text "null".
		String sign = Md5Utils.MD5Encode("8013" + timeStamp
				+ token + appkey);

		try {

			// terminalId is not assigned in this class, so it is passed as null.
			netTask.startNetWork(ApiRequests2.getTruckTypeApi(terminalId,
					"8013", timeStamp, city_code, version,
					token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the layout visible, then slides it up from 500 px below its resting place over 1500
	 * ms. HomeAnimatorEndListener gets this activity for the end callback.
	 */
	private void playSlideInAnimation() {
		slideInLayout.setVisibility(View.VISIBLE);
		// 设置动画
		ObjectAnimator animator = ObjectAnimator.ofFloat(slideInLayout,
				"translationY", new float[] { 500, 0 });
		animator.setDuration(1500);
		animator.addListener(new HomeAnimatorEndListener(this));
		animator.start();
	}

	/**
	 * Overload taking a File. Called before each vehicle image download, so a cached file for that
	 * path is removed first; the delete result is ignored.
	 */
	public void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			file.delete(); // 删除文件
		}
	}

	/**
	 * 初始化获取附近司机数量的请求参数
	 */
	final void initRequestParams() {

		// Signature is MD5 of "8051", timestamp, token and appKey. token and appKey must already
		// be set by onCreate, or they join the string as "null".
		apiCode = "8051";
		Date date = new Date();
		timeStamp = ApiConfig.millisecondFormat.format(date);
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");

		sign = Md5Utils.MD5Encode(apiCode + timeStamp + token + appKey);
		userId = PreferenceUtils.getValue(context, "USER_ID");

	}

	/**
	 * 初始化View
	 */
	private void initViews() {

		// "info" in mode 0 is the private preference file holding one JSON ShortCutSave per key,
		// keyed by shortcut name.
		prefs = this.getSharedPreferences("info", 0);
		context = this;
		overlayLayoutB = (RelativeLayout) findViewById(R.id.home_adv_layout);
		rotateIcon = (ImageView) findViewById(R.id.home_rotate_id);
		slideInLayout = (LinearLayout) findViewById(R.id.slide_in_layout);
		overlayLayoutA = (RelativeLayout) findViewById(R.id.home_overlay_layout);
		moveHouseButton = (TextView) findViewById(R.id.home_move_house_layout);
		shortcutButton = (TextView) findViewById(R.id.home_shortcut);
		driverCountView = (RiseNumberTextView) findViewById(R.id.location_ghost_count);
		nearDriverLayout = (RelativeLayout) findViewById(R.id.location_ghost);
		// Every clickable view here, and the confirm dialog buttons later, route to the single
		// onClick switch.
		nearDriverLayout.setOnClickListener(this);
		adGallery = (MyAdGallery) findViewById(R.id.adv_gallery);
		adGallery.setMyOnItemClickListener(this);
		adGalleryContainer = (LinearLayout) findViewById(R.id.adv_gallery_container);
		cityText = (TextView) findViewById(R.id.home_city_location);
		deliverSendButton = (TextView) findViewById(R.id.home_deliver_send);
		deliverLoadButton = (TextView) findViewById(R.id.home_deliver_load);
		userAvatar = (ImageView) findViewById(R.id.home_user);
		userAvatar.setOnClickListener(this);
		advButton = (ImageView) findViewById(R.id.home_adv);

		deliverLoadButton.setOnClickListener(this);
		deliverSendButton.setOnClickListener(this);
		advButton.setOnClickListener(this);
		cityText.setOnClickListener(this);
		shortcutButton.setOnClickListener(this);
		moveHouseButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context, token, city code and appKey are set before initViews and netTask. netTask must
		// exist before any request below is sent.
		context = this;
		advApiCode = "8041";
		advPageSize = "1";
		truckPageSize = "1";
		advPosition = "4";

		// These timestamps and the signatures built from them are reused by onResume, so later
		// requests carry the creation-time values.
		timeStamp1 = TimeUtils.getTimeStamp();
		timeStamp3 = TimeUtils.getTimeStamp();

		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		appKey = getResources().getString(R.string.APP_KEY);

		AppManager.getAppManager().addActivity(this);
		instance = this;
		query = new AQuery(this);
		gson = new Gson();

		// 绑定layout
		setContentView(R.layout.activity_home);
		initViews();
		netTask = new NetRequestManager(this, this);
		initSlidingMenu();

		// 初始化百度定位客户端
		locationClient = new LocationClient(getBaseContext());
		locationListener = new HomeLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		configureLocation(locationClient);
		timeStamp2 = TimeUtils.getTimeStamp();

		// sign1 and sign2 differ only in their timestamp. sign3 omits the API code.
		sign1 = Md5Utils.MD5Encode(advApiCode + timeStamp1 + token + appKey);
		sign3 = Md5Utils.MD5Encode(timeStamp3 + token + appKey);

		sign2 = Md5Utils.MD5Encode(advApiCode + timeStamp2 + token + appKey);

		// Started here so the requestLocation call in each onResume has a running client.
		locationClient.start();

		/*******************************************************************
		 * *****************************获得屏幕宽高**************************
		 ******************************************************************/
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Width buckets: up to 600 px gives "480*800", 601–900 gives "720*1280", above 900 gives
		// "1080*1920". For example, 720 gives "720*1280" and 1440 gives "1080*1920". Every int
		// falls in one branch, so screenSize is always set.
		if (screenWidth <= 600) {
			screenSize = "480*800";
		} else if (600 < screenWidth && screenWidth <= 900) {
			screenSize = "720*1280";

		} else if (screenWidth > 900) {
			screenSize = "1080*1920";

		}
		/*******************************************************************
		 * *****************************请求广告**************************
		 ******************************************************************/
		if (!TextUtils.isEmpty(PreferenceUtils.getValue(context,
				"CITY_CODE"))) {

			try {
				// Both lists are cleared before two requests go out: advertiseNo "4" (advPosition)
				// for the popup list and "1" (truckPageSize) for the gallery. endNetWork tells the
				// replies apart by adv_type.
				advList.clear();
				sideAdvList.clear();
				requestAdvTruckType(advApiCode, timeStamp2, advPageSize,
						advPosition, cityCode, appVersion, token, sign2, screenSize);
				requestAdvTruckType(advApiCode, timeStamp1, advPageSize,
						truckPageSize, cityCode, appVersion, token, sign1, screenSize);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// App.personalInfoLoaded is a shared flag that gates the slide-in panel.
		if (App.personalInfoLoaded) {
			playSlideInAnimation();
		}

		// Sent even when no city code is stored, unlike the advert requests above.
		requestDiscount(context, timeStamp3, "0", advTypeCode, advPageTag,
				cityCode, appVersion, token, sign3);

		// 开启动画
		rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "rotation",
				new float[] { 0, 360.0f });
		rotateAnimator.setDuration(2000);
		// A huge repeat count with RESTART and a linear interpolator gives a steady full turn
		// every 2000 ms.
		rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
		rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.start();

	}

	@Override
	protected void onDestroy() {

		// Stopping and unregistering ends location callbacks into this destroyed activity.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);
		if (rotateAnimator != null)
			rotateAnimator.cancel();
		super.onDestroy();
	}

	@Override
	public void endNetWork(Message2 msg) {

		switch (msg.type) {
		case 4:// 获取折扣
			discountResponse = (DiscountResponse) msg.payload;
			// The static discountBean is refreshed here for readers outside this activity.
			discountBean = discountResponse.getDiscount();
			break;
		case 8013:// 车辆类型
			App.truckTypeResult = (TruckTypeResult) msg.payload;
			// "0000" is the success code checked by both this case and the 8051 case.
			if (App.truckTypeResult.getResult().equals("0000")) {
				if (App.truckTypeResult.getVehicles() != null) {
					App.vehicles = App.truckTypeResult.getVehicles();
					// For each vehicle, any cached image is deleted and its pictures are
					// downloaded again. For vehicle_id "12", pic1 goes to imageCacheDir +
					// "12d.png" and pic2 to "12p.png", each with its own callback class.
					for (VehiclesTruckBean vehiclesTruckBean : App.vehicles) {
						String vehicleId = vehiclesTruckBean.getVehicle_id();
						String vehiclePic1 = vehiclesTruckBean
								.getVehicle_pic1();
						String vehiclePic2 = vehiclesTruckBean
								.getVehicle_pic2();
						if (!TextUtils.isEmpty(vehiclePic1)) {
							deleteFile(new File(ApiConfig.imageCacheDir
									+ vehicleId + "d.png"));
							HttpHelper.downLoad(vehiclePic1,
									ApiConfig.imageCacheDir + vehicleId
											+ "d.png", new BitmapCallback(this));
						}
						if (!TextUtils.isEmpty(vehiclePic2)) {
							deleteFile(new File(ApiConfig.imageCacheDir
									+ vehicleId + "p.png"));
							HttpHelper.downLoad(vehiclePic2,
									ApiConfig.imageCacheDir + vehicleId
											+ "p.png", new BitmapLoadCallback(
											this));
						}
					}
				}
			}
			break;
		case 8041:// 广告
			advTruckTypeResult = (AdvTruckTypeResult) msg.payload;
			List<AdvTruckBean> advs = advTruckTypeResult.getAdvs();
			// The first advert's adv_type decides which list the whole reply replaces: "4" fills
			// the popup list, "1" the gallery list. Any other type changes neither list.
			if (advs.size() > 0 && advs.get(0).getAdv_type().equals("4")) {
				advList = advs;
				// Change is detected only by count. A reply with as many entries as the cache
				// counts as unchanged and is not saved again.
				if (AdvTruckDao.getInstance(context).findAll().size() == advList
						.size()) {
					advListChanged = false;
				} else {
					AdvTruckDao.getInstance(context).deleteAll();
					for (int i = 0; i < advList.size(); i++) {
						AdvTruckDao.getInstance(context).save(advList.get(i));
					}
					advListChanged = true;
				}

				showAdvDialogIfDue();
				// A dialog is built here only when showAdvDialogIfDue has not left one showing.
				if ((App.personalInfoLoaded || App.pushRegistered || advListChanged)
						&& advList.size() > 0
						&& (advDialog == null || !advDialog.isShowing())) {

					advDialog = new AdvTruckDialog(context, null, advList);
					advDialog.show();
				}

			} else if (advs.size() > 0 && advs.get(0).getAdv_type().equals("1")) {
				sideAdvList = advs;
			}

			// Restarts the gallery on every advert reply, including type-"4" replies, as long as
			// earlier gallery adverts are held.
			if (sideAdvList.size() > 0) {
				startAdGallery(sideAdvList);
			}

			break;
		case 8051:// 附近司机数量
			nearDriverResult = (GetNearDriverCountResult) msg.payload;
			if (nearDriverResult.getResult().equals("0000")) {
				// Parses the count string into the static driverCount, then animates the view up
				// to that number over 1000 ms.
				driverCount = Integer.valueOf(nearDriverResult.getDriverCount());
				driverCountView.withNumber(driverCount);
				driverCountView.setDuration(1000);
				driverCountView.start();
			}
			break;
		default:
			break;
		}

	}

	public void exit() {
		// Two presses within 2000 ms quit. A press at t=10000 shows the toast; a second at t=11500
		// (1500 ms later) finishes and kills the process. A second at t=12500 shows the toast
		// again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtils.showShortToast(getBaseContext(), "再按一次退出");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	/******************************************************************
	 * ************************点击事件处理********************************
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch-down while either overlay is visible hides both and consumes the event, so
			// that tap does not reach the views beneath.
			if (overlayLayoutA.isShown() || overlayLayoutB.isShown()) {
				overlayLayoutA.setVisibility(View.GONE);
				overlayLayoutB.setVisibility(View.GONE);
				return true;
			}
			return super.dispatchTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
		default:
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_deliver_send:
			Intent intent = new Intent(this, DeliverGoodsFirstActivity.class);
			// "type" tells DeliverGoodsFirstActivity which flow to run: "2" for the send button,
			// "1" for the load button.
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.home_deliver_load:
			Intent intent0 = new Intent(this, DeliverGoodsFirstActivity.class);
			intent0.putExtra("type", "1");
			startActivity(intent0);
			break;
		case R.id.home_move_house_layout:
			startActivity(new Intent(context, MoveHouseActivity.class));
			break;
		case R.id.home_user:
			// Re-read on every tap. Without a stored user the tap opens login; otherwise it opens
			// or closes the sliding menu.
			userId = PreferenceUtils.getValue(context, "USER_ID");
			if (userId == null || "".equals(userId)) {
				ToastUtils.showShortToast(context, "请先登录");
				startActivity(new Intent(context, LoginActivity.class));

			} else {
				toggle();
			}
			break;
		case R.id.home_adv:
			// Shows the advert dialog when adverts are held, otherwise reveals overlayLayoutB. The
			// spinning icon stops either way.
			if (advList != null && advList.size() > 0) {
				advDialog = new AdvTruckDialog(context, null, advList);
				advDialog.show();
			} else {
				overlayLayoutB.setVisibility(View.VISIBLE);

			}
			if (rotateAnimator != null && rotateAnimator.isRunning())
				rotateAnimator.cancel();

			break;
		case R.id.location_ghost:
			startActivity(new Intent(context, DriverNearActivity.class));
			break;
		case R.id.dialog_positve_button:
			// Deletes the shortcut picked by long press. Its name is the preference key to remove,
			// and the list and grid are updated to match.
			confirmDialog.dismiss();
			prefs = this.getSharedPreferences("info", 0);
			prefs.edit().remove(shortCutSaves.get(selectedIndex).getName())
					.commit();
			shortCutSaves.remove(selectedIndex);
			shortcutGridDialog.updateGridView(shortCutSaves);
			break;
		case R.id.dialog_negative_button:
			confirmDialog.dismiss();
			break;
		case R.id.home_shortcut:// 按钮弹出创建快捷方式选择磁贴
			// The dialog is built once and then reused, with this activity passed as its
			// listeners.
			if (shortcutGridDialog == null) {
				shortcutGridDialog = new ShortCutDialog(this,
						R.style.ShortcutDialogTheme, this,
						this);
			}
			shortcutGridDialog.show();
			// Every value in "info" is cast to String and parsed as a ShortCutSave. Tile order
			// follows the map's iteration order.
			Map<String, ?> map = prefs.getAll();
			shortCutSaves.clear();
			if (map.size() > 0) {
				Iterator<?> iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
					String json = (String) entry.getValue();
					Type type = new ShortCutSaveTypeToken(this)
							.getType();
					ShortCutSave obj = gson.fromJson(json, type);
					shortCutSaves.add(obj);
				}
			}

			// The placeholder goes last. onItemClick opens the editor for type "000000", and
			// onItemLongClick refuses to delete the last position.
			ShortCutSave shortCutSave = new ShortCutSave();
			shortCutSave.setName("创建快捷");
			shortCutSave.setType("000000");
			shortCutSaves.add(shortCutSave);
			shortcutGridDialog.updateGridView(shortCutSaves);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position indexes shortCutSaves directly because the grid was filled from that list.
		ShortCutSave shortCutSave = shortCutSaves.get(position);
		shortcutGridDialog.dismiss();
		if (shortCutSave.getType().equals("000000")) {
			startActivity(new Intent(this, ShortcutEditActivity.class));
		} else {
			Intent intent = new Intent(this, ShortCutPreviewActivity.class);
			intent.putExtra("shortCutSaves", shortCutSaves.get(position));
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The last position is the placeholder. Returning false leaves its long press unhandled,
		// so it cannot be deleted.
		if (position != shortCutSaves.size() - 1) {
			selectedIndex = position;
			showDeleteShortcutDialog();
			return true;
		}

		return false;
	}

	private void showDeleteShortcutDialog() {

		// Built once; its text and button listeners are reused on later long presses.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this, null);
			confirmDialog.setContent("确定删除此快捷方式吗？");
			confirmDialog.setNegativeButton(this);
			confirmDialog.setPositiveButton(this);
		}
		confirmDialog.show();
	}

	private void initSlidingMenu() {
		setBehindContentView(R.layout.sliding_menu);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.sliding_menu, new LeftFragment()).commit();
		SlidingMenu slidingMenu = getSlidingMenu();
		// The touch mode is set twice and the later TOUCHMODE_NONE wins. The menu therefore opens
		// only through toggle(), from the avatar tap or the back key.
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设置阴影宽度
		slidingMenu.setShadowWidthRes(R.dimen.menu_shadow_width);
		slidingMenu.setShadowDrawable(null);
		// 设置滑动时拉出的menu的宽度
		slidingMenu.setBehindOffsetRes(R.dimen.menu_offset);
		// 设置渐入渐出的效果的值
		slidingMenu.setFadeDegree(0.35f);
		// 设置slidingmenu滑动的范围
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setBehindScrollScale(0);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open menu first; otherwise it goes through the two-press exit. The method
		// returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getSlidingMenu().isMenuShowing()) {
				toggle();
			} else {
				/**
				 * 按两次退出
				 */
				exit();
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking; each onPause call pairs with the onResume call below.
		MobclickAgent.onPause(this);// 加入统计功能
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A missing city opens city selection and a missing user opens login. Both screens can be
		// started in the same resume.
		if (TextUtils.isEmpty(PreferenceUtils.getValue(context,
				"CITY_NAME"))) {
			startActivity(new Intent(this, CitySelectActivity.class));
		}

		/**
		 * 请求一次定位
		 */
		locationClient.requestLocation();

		if (TextUtils.isEmpty(PreferenceUtils.getValue(getBaseContext(),
				"USER_ID"))) {
			startActivity(new Intent(context, LoginActivity.class));
		}

		String cityCode = PreferenceUtils.getValue(context, "CITY_CODE");

		if (!TextUtils.isEmpty(cityCode)) {
			// The requests are sent again only when vehicle types were never loaded or
			// App.truckTypesLoaded asks for a refresh. The flag is cleared here, so later resumes
			// skip this block until it is set again.
			if (App.truckTypeResult == null || App.truckTypesLoaded) {
				advList.clear();
				sideAdvList.clear();
				App.truckTypesLoaded = false;
				try {
					requestAdvTruckType(advApiCode, timeStamp1, advPageSize,
							truckPageSize, cityCode, appVersion, token, sign1, screenSize);

					requestTruckType();
					requestDiscount(context, timeStamp3, "0", advTypeCode,
							advPageTag, cityCode, appVersion, token, sign3);

					requestAdvTruckType(advApiCode, timeStamp2, advPageSize,
							advPosition, cityCode, appVersion, token, sign2, screenSize);
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

			}
		}

		// AQuery loads the stored avatar URL with memory and file caching, target width 0 and
		// ic_portrait as fallback.
		query.id(userAvatar).image(
				PreferenceUtils.getValue(context, "USER_IMG_URL"),
				true, true, 0, R.drawable.ic_portrait);
		MobclickAgent.onResume(this);// 加入统计功能

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onItemClick(int position) {
		if (sideAdvList.size() > 0) {

			if (!TextUtils.isEmpty(sideAdvList.get(position).getAdv_link())&&sideAdvList.get(position).getAdv_link().startsWith("http")) {

				Intent intent = new Intent(this, BaseWebViewActivity.class);
				intent.putExtra("title", sideAdvList.get(position).getAdv_desc());
				intent.putExtra("url", sideAdvList.get(position).getAdv_link());
				startActivity(intent);
			}
		}

	}
}

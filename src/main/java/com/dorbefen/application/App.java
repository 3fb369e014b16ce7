/*
 * Application class that sets up process-wide services at start: the map SDK, push registration
 * and its service, logging switches, the image loader, and, when both a city code and a token are
 * stored, a truck type request. Replies to requests started through netWorker come back to
 * endNetWork, keyed by transaction code. Code 8013 fills the static truck type result and vehicle
 * list and downloads each vehicle's two pictures again. Code 8040 saves the returned user info.
 * The personal info request is sent from PushTokenCallback once push registration succeeds, using
 * the fields that onCreate assigns before it calls registerPush.
 */
package com.dorbefen.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.PersonalInfoResult;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.HttpHelper;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class App extends Application implements NetworkCallback {
    /**
     * Set by initImageLoader and stays null until onCreate has run.
     */
    public static ImageLoader imageLoader = null;
    public static DisplayImageOptions displayOptions = null;
    public static String appVersion;
    private static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
    public static TruckTypeResult truckTypeResult;
    /**
     * Replaced only by a successful 8013 reply with a non-null list.
     */
    public static List<VehiclesTruckBean> vehicles;
    public static boolean truckTypesLoaded = false;
    public static boolean personalInfoLoaded = false;
    public static boolean pushRegistered = false;
    /**
     * The package-private fields below are read by PushTokenCallback to build and sign the
     * personal info request.
     */
    String appKey;
    String appVersionName;
    String clientType;
    Context context;
    String personalInfoCode;
    private PersonalInfoResult personalInfo;
    String requestSign;
    private String serverUrl;
    String timeStamp;
    String token;
    String userId;
    private NetRequestManager netWorker;

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
        // The App itself is the NetworkCallback, so each request started through netWorker ends in
        // endNetWork.
        this.netWorker = new NetRequestManager(this.context, this);
        // Transaction code of the personal info request; endNetWork's 8040 case handles its reply.
        this.personalInfoCode = "8040";
        // Taken once at start and reused later by PushTokenCallback, both in the sign and as the
        // request's timestamp.
        this.timeStamp = TimeUtils.getTimeStamp();
        this.userId = PreferenceUtils.getValue(this.context, "USER_ID");
        this.clientType = "1";
        this.appVersionName = getVersionName();
        // May be stale, since PushTokenCallback overwrites the stored TOKEN with the push token
        // and refreshes this field.
        this.token = PreferenceUtils.getValue(this.context, "TOKEN");
        this.appKey = getResources().getString(R.string.app_key);
        SDKInitializer.initialize(this.context);
        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(this.context, new PushTokenCallback(this));
        // Truck types are requested only when both a city code and a token are stored, since both
        // are sent with the request.
        if (!(TextUtils.isEmpty(PreferenceUtils.getValue(this.context, "CITY_CODE")) || TextUtils.isEmpty(this.token))) {
            loadTruckTypes();
        }
        this.context.startService(new Intent(this.context, XGPushService.class));
        appVersion = getVersionName();
        // Switches off all four LogUtils levels.
        LogUtils.allowI = false;
        LogUtils.allowD = false;
        LogUtils.allowE = false;
        LogUtils.allowV = false;
        initImageLoader(getApplicationContext());
        // Shared options: RGB_565 bitmaps, ic_empty as stub, empty-URI and failure image, memory
        // and disc caching, and rounded corners of radius 1.
        displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showStubImage(R.drawable.ic_empty).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(1)).build();
    }

    /**
     * Falls back to "1.0" if the package info cannot be found.
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    /**
     * Signs with the MD5 of transaction code, timestamp, token and app key concatenated in that
     * order; the city code is sent but is not part of the sign.
     */
    private void loadTruckTypes() {
        String txFunction = "8013";
        String timeStamp = TimeUtils.getTimeStamp();
        String version = AppUtils.getVersion(this.context);
        String token = PreferenceUtils.getValue(this.context, "TOKEN");
        String cityCode = PreferenceUtils.getValue(this.context, "CITY_CODE");
        String key = getResources().getString(R.string.app_key);
        String requestSign = Md5Utils.MD5Encode(new StringBuilder(String.valueOf(txFunction)).append(timeStamp).append(token).append(key).toString());
        try {
            this.netWorker.startNetWork(ApiRequests2.getTruckTypeApi(this.serverUrl, txFunction, timeStamp, cityCode, version, token, requestSign));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request as given; the caller computes requestSign from the same code, timestamp
     * and token.
     */
    final <T> void requestPersonalInfo(String requestCode, String timestamps, String userId, String clientType, String appVersion, String token, String requestSign) {
        this.netWorker.startNetWork(ApiRequests2.getPersonalInfo(requestCode, timestamps, userId, clientType, appVersion, token, requestSign));
    }

    public static void initImageLoader(Context context) {
        // Thread priority 3, one cached size per image in memory, MD5-named disc files, a
        // 52428800-byte (50 MiB) disc cache and last-in-first-out task order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(52428800).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Cross-fades from transparent to the bitmap over 300 ms instead of swapping the image at
     * once.
     */
    public static void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{transparentDrawable, new BitmapDrawable(imageView.getResources(), bitmap)});
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(300);
    }

    /**
     * Reads the MAC address from the Wi-Fi service's current connection info.
     */
    public String getLocalMacAddress() {
        return ((WifiManager) getSystemService("wifi")).getConnectionInfo().getMacAddress();
    }

    @Override
    public void endNetWork(Message2 msg) {
        switch (msg.type) {
            case 8013 :
                // Stored even when the result is not "0000"; vehicles is replaced only on "0000"
                // with a non-null list.
                truckTypeResult = (TruckTypeResult) msg.payload;
                if (truckTypeResult.getResult().equals("0000") && truckTypeResult.getVehicles() != null) {
                    vehicles = truckTypeResult.getVehicles();
                    for (VehiclesTruckBean bean : vehicles) {
                        String id = bean.getVehicle_id();
                        String pic1Url = bean.getVehicle_pic1();
                        String pic2Url = bean.getVehicle_pic2();
                        if (!TextUtils.isEmpty(pic1Url)) {
                            // Pictures are saved as the vehicle id plus d.png or p.png in the
                            // image cache dir, for example 12d.png and 12p.png. The old file is
                            // deleted before its download starts, and an empty URL keeps any
                            // earlier file.
                            deleteFile(new File(new StringBuilder(String.valueOf(ApiConfig.imageCacheDir)).append(id).append("d.png").toString()));
                            HttpHelper.downLoad(pic1Url, new StringBuilder(String.valueOf(ApiConfig.imageCacheDir)).append(id).append("d.png").toString(), new VehiclePicFrontCallback(this));
                        }
                        if (!TextUtils.isEmpty(pic2Url)) {
                            deleteFile(new File(new StringBuilder(String.valueOf(ApiConfig.imageCacheDir)).append(id).append("p.png").toString()));
                            HttpHelper.downLoad(pic2Url, new StringBuilder(String.valueOf(ApiConfig.imageCacheDir)).append(id).append("p.png").toString(), new VehiclePicBackCallback(this));
                        }
                    }
                }
                break;
            case 8040 :
                this.personalInfo = (PersonalInfoResult) msg.payload;
                // User info is saved only for result "0000" with a non-null user.
                if (this.personalInfo.getResult().equals("0000") && this.personalInfo.getUser() != null) {
                    PreferenceUtils.saveUserInfo(this.context, this.personalInfo);
                }
                break;
            default :
                break;
        }
    }

    /**
     * Deletes only an existing file; the result of delete is ignored.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}

/*
 * Launch screen that sends the user either to a first-run navigation screen or through a splash
 * fade with a version check. onCreate compares the stored first-run flag and version code with the
 * installed version code, then saves the current values, so the navigation path runs once per
 * install or upgrade. On the splash path the fade and the version request start together, and
 * endNetWork keeps the response in versionUpdate. The update dialog's buttons report back to
 * onClick, which either starts a download or routes the user by stored auth state and user id.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_VersionUpdate;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.DownloadTask;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class AnimationActivity extends NetworkBaseActivity implements View.OnClickListener {
	private boolean firstUser;
	/**
	 * Version code saved at the previous launch; defaults to 4 when the preference is missing,
	 * which only happens when firstUser is also at its default of true.
	 */
	private int savedVersionCode;
	protected String subtitle;
	Context context;
	String downloadUrl;
	String authState;
	ConfirmDialog updateDialog;
	protected Response_VersionUpdate versionUpdate = null;
	boolean needUpdate = false;
	private Gson gson2 = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

	private ImageView splashImage;
	private String requestCode, timeStamp, appVersion, channel, platform,
			token, salt, sign;
	String userId;
	private final String tag="AnimationActivity";

	private void findViews() {
		splashImage = (ImageView) findViewById(R.id.welcome_image);
	}

	/**
	 * 创建版本更新的dialog，并设置按钮监听
	 */
	final void showUpdateDialog(String subtitle) {

		// The dialog is built only on the first call; later calls keep the first dialog and ignore
		// the new subtitle. Both buttons route to onClick, and the back key goes to
		// BackKeyListener.
		if (null == updateDialog) {
			updateDialog = new ConfirmDialog(this, subtitle);
			updateDialog.set(new BackKeyListener(this));
			updateDialog.setNegativeButton(this);
			updateDialog.setPositiveButton(this);
		}
	}

	/**
	 * 开始启动动画,耗时2500ms
	 */
	private void startSplashAnimation() {
		// Fades the splash image from transparent to opaque over 2500 ms; what happens when the
		// fade ends is handled by SplashAnimationListener.
		com.nineoldandroids.animation.ValueAnimator splashAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(splashImage,
				"alpha", new float[] { 0f, 1f });
		splashAnimator.setDuration(2500L);
		splashAnimator.addListener(new SplashAnimationListener(this));
		splashAnimator.start();
	}

	/**
	 * 请求版本更新
	 */
	private <T> void requestVersionUpdate() {
		requestCode = "8004";
		Date time = new Date();
		timeStamp = ApiConfig.millisecondFormat.format(time).toString();
		appVersion = AppUtils.getVersion(this);
		channel = "2";
		platform = "1";
		token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
		salt = getResources().getString(R.string.salt);
		// The sign is the MD5 of request code, timestamp, token and salt joined in that order;
		// appVersion, channel and platform are sent but not signed.
		String stringSign = requestCode + timeStamp + token + salt;
		sign = Md5Utils.MD5Encode(stringSign);
		netWorker.startNetWork(ApiRequests2.GetVersionsUpdate(requestCode, timeStamp,
				appVersion, channel, platform, token, sign));
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8004:
			// Type 8004 matches the request code set in requestVersionUpdate; the payload is only
			// stored here, and other response types are ignored.
			versionUpdate = (Response_VersionUpdate) message.payload;
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	public void initView() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_positve_button: // 开始下载新版本
			// With an empty download URL only the toast appears and the screen stays open;
			// otherwise the download runs with the base context and this screen finishes.
			if (TextUtils.isEmpty(downloadUrl)) {
				Toast.makeText(this, "下载地址获取失败", Toast.LENGTH_SHORT).show();
				break;
			}
			Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
			new DownloadTask(getBaseContext(), downloadUrl, "示例物流",
					"版本升级").execute();
			finish();

			break;
		case R.id.dialog_negative_button: // 关闭更新对话框
			// Auth state "1" closes the screen outright; any other value dismisses the dialog and
			// routes on: a stored AUTH of "-1" goes to PriveteTestActivity, a null or empty user
			// id goes to LoginActivity, anything else goes to HomeActivity.
			if (authState.equals("1")) {
				finish();
			} else {
				updateDialog.dismiss();
				if (PreferenceUtils.getValue(context, "AUTH").equals("-1")) {
					startActivity(new Intent(context, PriveteTestActivity.class));
					finish();
				} else if (userId == null || "".equals(userId)) {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(context, HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// The flag and version are read here and rewritten only at the end of this method, so the
		// comparison below sees the values saved by the previous launch.
		SharedPreferences verCodePre = getSharedPreferences("isFirstUser",
				MODE_PRIVATE);
		firstUser = verCodePre.getBoolean("isFirstUser", true);
		savedVersionCode = verCodePre.getInt("versionCode", 4);
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		com.umeng.analytics.a_2.enableEncrypt(true);
		userId = PreferenceUtils.getValue(context, "USER_ID");
		findViews();
		// Example: on the first launch firstUser is true, so the navigation path runs. The next
		// launch with 5 saved and 5 installed takes the splash path. After an update to 6, 6 > 5
		// sends the user through navigation again and clears stored user info.
		if (!firstUser && AppUtils.getVersionCode(context) <= savedVersionCode) {
			startSplashAnimation();
			requestVersionUpdate();
		} else {
			App.personalInfoLoaded = true;
			PreferenceUtils.clearUserInfo(context);
			Intent quicklyToUse = new Intent(this,
					QuickNavigateActivity.class);
			startActivity(quicklyToUse);
			finish();
		}
		
		// Runs on both paths, even after finish(), so the next launch of this version is not
		// treated as a first run; commit() writes synchronously.
		SharedPreferences.Editor file = verCodePre.edit();
		file.putBoolean("isFirstUser", false);
		file.putInt("versionCode", AppUtils.getVersionCode(context));
		file.commit();
	}

	@Override
	protected void onDestroy() {
		// Dialogs still showing are dismissed before the window goes away, which avoids a leaked
		// window on destroy.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(tag);
	    MobclickAgent.onResume(this);
	}
}

/*
 * Screen where a signed-in user submits a driver's phone number for a referral reward and sees the
 * drivers already referred. initView wires the injected views and loads the version, stored token
 * and secret key into fields. It then requests the referral history (request 8074); tapping the
 * recommend button sends request 8072. Both requests are signed with an MD5 of request code,
 * timestamp, token and secret key, so those fields must be set before either request is built.
 * Replies arrive in endNetWork by message type: 8072 sets the button's text, icon and enabled
 * state, and 8074 fills the adapter's list or shows the empty layout.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.DriverListAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.DriverList;
import com.dorbefen.bean.Response_8072;
import com.dorbefen.bean.Response_8074;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.InputFormatUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecommendDriverActivity extends NetworkBaseActivity implements View.OnClickListener, XListViewListener {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageButton backButton;
	@ViewInject(R.id.tv_help_icon)
	ImageView helpIcon;
	@ViewInject(R.id.tv_explain)
	TextView explainView;
	@ViewInject(R.id.ed_recommend_phone)
	EditText phoneInput;
	@ViewInject(R.id.iv_input)
	ImageView inputIcon;
	@ViewInject(R.id.btn_recommend)
	Button recommendButton;
	@ViewInject(R.id.cb_agree)
	CheckBox agreeCheckBox;
	@ViewInject(R.id.lv_driver_list)
	XListView driverListView;
	@ViewInject(R.id.rl_load_empty)
	RelativeLayout emptyLayout;
	@ViewInject(R.id.ll_driver_list)
	LinearLayout listLayout;

	private DriverListAdapter adapter;
	/**
	 * Backing list shared with the adapter; endNetWork appends to it in place and then notifies
	 * the adapter, so this reference must stay the one passed to DriverListAdapter.
	 */
	private List<DriverList> drivers = new ArrayList<DriverList>();

	/**
	 * Request fields are overwritten by each request builder, so requestCode, requestTime and sign
	 * always hold whichever request was built last.
	 */
	private String secretKey, token, appVersion, requestCode, sign, requestTime;
	private final String TAG = "RecommendDriverActivity";
	private Animation buttonAnimation;
	/**
	 * Holds the most recent successful 8072 reply, set in endNetWork.
	 */
	private Response_8072 detailResponse;

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend_driver;
	}

	@Override
	public void initView() {
		// Must run first: the @ViewInject fields stay null until xUtils injects them, and every
		// following line uses them.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		// The button starts disabled and no code in this class turns it back on; any enabling
		// comes from the helpers that receive the button below.
		recommendButton.setEnabled(false);
		backButton.setOnClickListener(this);
		helpIcon.setVisibility(View.VISIBLE);
		explainView.setVisibility(View.VISIBLE);
		explainView.setText("说明");
		explainView.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		recommendButton.setEnabled(false);
		explainView.setOnClickListener(this);
		// 初始化标题
		titleView.setText("推荐车主有奖");
		appVersion = AppUtils.getVersion(this);
		// Token read from preferences under "TOKEN"; both request signatures include it.
		token = PreferenceUtils.getValue(this, "TOKEN");
		secretKey = getResources().getString(R.string.secret_key);
		adapter = new DriverListAdapter(drivers,this);
		driverListView.setAdapter(adapter);
		// Pull-to-refresh and load-more are switched off, and the matching onRefresh and
		// onLoadMore callbacks below are empty.
		driverListView.setPullLoadEnable(false);
		driverListView.setPullRefreshEnable(false);
		// 准备按钮图标（按钮初始不显示图标）
		Drawable drawable = getResources().getDrawable(R.drawable.tip);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Clears any compound drawable so the button starts without an icon; endNetWork later sets
		// one per referral result.
		recommendButton.setCompoundDrawables(null, null, null, null);
		// 初始化编辑框的样式
		InputFormatUtils.getStylesView(phoneInput, recommendButton, inputIcon, this);
		// 加载动画
		buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		// 初始化同意协议选框事件
		agreeCheckBox.setOnCheckedChangeListener(new RecommendDriverCheckListener(this));
		// 查询历史推荐记录
		loadDriverList();
	}

	/**
	 * Builds the 8074 history request for the stored USER_ID and CITY_CODE; called once from
	 * initView.
	 */
	private <T> void loadDriverList() {
		requestCode = "8074";
		Date date = new Date();
		requestTime = ApiConfig.millisecondFormat.format(date).toString();
		String userId = PreferenceUtils.getValue(getBaseContext(), "USER_ID");
		String cityCode = PreferenceUtils.getValue(this, "CITY_CODE");
		// Signature example: for code "8074", time t, token k and key s, sign is MD5("8074" + t +
		// k + s).
		sign = Md5Utils.MD5Encode(requestCode + requestTime + token + secretKey);
		netWorker.startNetWork(ApiRequests2.RecommendDriverList(requestCode, appVersion, token, sign, requestTime, userId, "1", cityCode));
	}

	/**
	 * Thin wrapper; the caller computes sign from the same requestCode and requestTime it passes
	 * in.
	 */
	private <T> void recommendDriver(String requestCode, String appVersion, String token, String sign, String requestTime,
			String uid, String isAgree, String mobile, String serviceId) {
		netWorker.startNetWork(ApiRequests2.RecommendDriver(requestCode, appVersion, token, sign, requestTime, uid, isAgree,
				mobile, serviceId));
	}

	@Override
	public void endNetWork(Message2 msg) {
		// 结束网络请求
		switch (msg.type) {
		case 8072:
			// A failed message is ignored, leaving the button as it was.
			if (!msg.failed) {
				// 推荐车主的返回值
				Response_8072 response = (Response_8072) msg.payload;
				detailResponse = response;
				// 判断推荐状态
				if (response.getState().equals("0")) {
					// state 0-失败 1-已被推荐 2-推荐成功
					recommendButton.setText("推荐失败");
					Drawable drawable = getResources().getDrawable(R.drawable.failed);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					recommendButton.setCompoundDrawables(drawable, null, null, null);
					recommendButton.startAnimation(buttonAnimation);
					// Each handled state ends with the button disabled, so one referral result
					// blocks further taps from this screen.
					recommendButton.setEnabled(false);
				} else if (response.getState().equals("1")) {
					recommendButton.setText("司机已被推荐");
					Drawable drawable = getResources().getDrawable(R.drawable.tip);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					recommendButton.setCompoundDrawables(drawable, null, null, null);
					recommendButton.startAnimation(buttonAnimation);
					recommendButton.setEnabled(false);
				} else if (response.getState().equals("2")) {
					recommendButton.setText("推荐成功");
					Drawable drawable = getResources().getDrawable(R.drawable.success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					recommendButton.setCompoundDrawables(drawable, null, null, null);
					// Success swaps in the success icon without the shake used for the other two
					// states.
					recommendButton.setEnabled(false);
				}
			}
			break;
		case 8074:
			if (!msg.failed) {
				// 查询司机列表
				Response_8074 response = (Response_8074) msg.payload;
				List<DriverList> myDrivers = response.getDrivers();
				// A null or empty list hides the list layout and shows the empty layout instead.
				if (myDrivers != null && myDrivers.size() > 0) {
					// Appends without clearing; since the history is loaded only once, the list
					// holds a single result set.
					drivers.addAll(myDrivers);
				} else {
					listLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				// Notifies the adapter in both branches, after the backing list has been changed.
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_recommend:
			// 推荐用户有奖
			String phone = phoneInput.getText().toString().replaceAll(" ", "");
			if (!CommonUtils.isMobile(phone)) {
				ToastUtils.showShortToast(this, "手机号码格式不正确");
				return;
			}
			// The rate check runs only after the number passes the format check, so a malformed
			// number is reported regardless of timing.
			if (NetworkUtils.isFastDouble(0x7530)) {
				ToastUtils.showShortToast(this, "操作频繁");
				return;
			}
			// 推荐请求前准备
			requestCode = "8072";
			Date date = new Date();
			requestTime = ApiConfig.millisecondFormat.format(date).toString();
			sign = Md5Utils.MD5Encode(requestCode + requestTime + token + secretKey);
			String uid = PreferenceUtils.getValue(getBaseContext(), "USER_ID");
			// The agreement checkbox is sent as "1" when checked and "0" otherwise.
			String isAgree;
			if (agreeCheckBox.isChecked()) {
				isAgree = "1";
			} else {
				isAgree = "0";
			}
			recommendDriver(requestCode, appVersion, token, sign, requestTime, uid, isAgree, phone, "1");
			break;
		case R.id.tv_explain:
			// Opens the shared web view screen with its title and page address passed as "title"
			// and "url" extras.
			intent = new Intent(this, BaseWebViewActivity.class);
			intent.putExtra("title", "关于推荐奖励");
			intent.putExtra("url", "http://app.courier.example/recommended.html");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}

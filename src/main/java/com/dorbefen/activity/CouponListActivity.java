/*
 * Shows the signed-in user's coupon list and, when opened to choose a coupon, returns the picked
 * one to the caller. bindViews reads the user id, token and app version from preferences and
 * computes a request signature once; onCreate then sends the list request. endNetWork fills the
 * list from the reply. Adding a coupon through the "+" button and coming back with RESULT_OK
 * resends the same request. Item taps check the caller's "coupon_from" extra before handing back
 * the coupon id, name and amount.
 */
package com.dorbefen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.CouponAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CouponListResult;
import com.dorbefen.bean.CouponsResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class CouponListActivity extends NetworkBaseActivity implements
		OnClickListener, OnItemClickListener {
	private Context context;
	private ListView listView;
	private RelativeLayout emptyLayout;
	private TextView addButton;
	private ImageButton backButton;
	private TextView titleView;
	/**
	 * Latest successful reply; onItemClick reads coupons from it by list position, so it must
	 * match what the adapter shows.
	 */
	private CouponListResult couponListResult;
	private CouponAdapter adapter;

	/**
	 * Request parameters are filled once in bindViews and reused unchanged for every reload,
	 * including the timestamp and the signature built from it.
	 */
	private String couponId;
	private String proName;
	private String amount;
	private String apiCode;
	private String timeStamp;
	private String userId;
	private String appVersion;
	private String token;
	private String sign;
	private String appKey;

	private final String TAG = "CouponListActivity";

	@Override
	public int getLayoutId() {
		return R.layout.activity_coupon_list;
	}

	@Override
	public void initView() {
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * Must run before any request, because it sets both the views that endNetWork touches and the
	 * request parameters.
	 */
	private void bindViews() {
		context = this;
		emptyLayout = (RelativeLayout) this.findViewById(R.id.emptyLayout);
		addButton = (TextView) this.findViewById(R.id.rightButton);
		addButton.setVisibility(View.VISIBLE);
		addButton.setText("+");
		addButton.setTextColor(getResources().getColor(R.color.green));
		backButton = (ImageButton) this.findViewById(R.id.backButton);
		titleView = (TextView) this.findViewById(R.id.titleTextView);
		listView = (ListView) this.findViewById(R.id.listView);
		titleView.setText("我的优惠券");
		backButton.setOnClickListener(this);

		// Matches the case label in endNetWork, which is how the reply is routed back to this
		// screen.
		apiCode = "8023";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		appKey = getResources().getString(R.string.app_key);
		// request signature: api code + timestamp + token + app key
		sign = Md5Utils.MD5Encode(apiCode + timeStamp + token + appKey);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views and parameters must exist before the request starts.
		bindViews();
		try {
			requestCouponList(apiCode, timeStamp, userId, appVersion, token,
					sign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private <T> void requestCouponList(String apiCode, String timestamp,
			String userId, String version, String token, String sign)
			throws UnsupportedEncodingException {
		// Sends the request through the base class's netWorker; the reply arrives later in
		// endNetWork rather than being returned here.
		netWorker.startNetWork(ApiRequests2.getCouponListApi(apiCode, timestamp,
				userId, version, token, sign));
	}

	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {

		// A null or empty coupon list shows the empty layout whatever the result code is. The
		// adapter is replaced only when the result code is "0000", and only then is the empty
		// layout hidden.
		case 8023:
			CouponListResult result = (CouponListResult) msg.payload;
			if (result != null) {
				if (result.getCoupons() == null
						|| result.getCoupons().size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				}
				if (result.getResult().equals("0000")) {
					if (result.getCoupons() != null
							&& result.getCoupons().size() != 0) {
						emptyLayout.setVisibility(View.GONE);
					}
					couponListResult = result;
					adapter = new CouponAdapter(context, couponListResult);
					listView.setAdapter(adapter);
				}

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one used when BindCouponActivity is started from the "+" button.
		// Any other result leaves the list as it is.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			try {
				requestCouponList(apiCode, timeStamp, userId, appVersion, token,
						sign);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.rightButton:
			startActivityForResult(new Intent(context, BindCouponActivity.class), 1);
			break;
		default:
			break;
		}

	}

	/**
	 * Behaviour depends on the "coupon_from" extra. With "2", a type "2" coupon is refused when
	 * the order "price" is below its "req"; for example, price 80 with req 100 shows a toast,
	 * while price 120 returns the coupon. With "9", only type "1" coupons are returned and others
	 * show a toast. For any other value, a tap does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		amount = ((CouponsResult) couponListResult.getCoupons().get(position)).getAmount();
		Intent data;
		if (getIntent().getStringExtra("coupon_from").equals("2")) {
			if ("2".equals(((CouponsResult) couponListResult.getCoupons().get(position)).getType())
					&& Float.valueOf(getIntent().getStringExtra("price")) < Float
							.valueOf(((CouponsResult) couponListResult.getCoupons().get(position))
									.getReq())) {
				ToastUtils.showShortToast(context, "您的订单总额不支持使用此优惠券");
			} else {
				couponId = ((CouponsResult) couponListResult.getCoupons().get(position)).getCoupon_id();
				proName = ((CouponsResult) couponListResult.getCoupons().get(position)).getPro_name();
				data = new Intent();
				data.putExtra("coupon_id", couponId);
				data.putExtra("coupon_name", proName);
				data.putExtra("coupon_price", amount);
				// The caller receives coupon_id, coupon_name and coupon_price, then this screen
				// closes.
				setResult(Activity.RESULT_OK, data);
				finish();
			}

		} else if (getIntent().getStringExtra("coupon_from").equals("9")
				&& !((CouponsResult) couponListResult.getCoupons().get(position)).getType()
						.equals("1")) {
			ToastUtils.showShortToast(context, "请使用现金券");
		} else if (getIntent().getStringExtra("coupon_from").equals("9")
				&& ((CouponsResult) couponListResult.getCoupons().get(position)).getType()
						.equals("1")) {
			couponId = ((CouponsResult) couponListResult.getCoupons().get(position)).getCoupon_id();
			proName = ((CouponsResult) couponListResult.getCoupons().get(position)).getPro_name();
			data = new Intent();
			data.putExtra("coupon_id", couponId);
			data.putExtra("coupon_name", proName);
			data.putExtra("coupon_price", amount);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and page start both use TAG, so each visit to this screen is tracked as one
		// page view.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}

/*
 * Lets the user enter a coupon code and bind it over the network. onClick checks the trimmed code,
 * builds the signed request and hands it to bindCoupon. endNetWork handles response type 8025 by
 * reporting success, returning RESULT_OK to the caller and closing.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.BindCouponResult;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class BindCouponActivity extends NetworkBaseActivity implements View.OnClickListener {
	
	private String userId, couponCode, appVersion, token, sign, salt, requestCode, timeStamp;
	private Context context;
	private EditText couponEdit;
	private ImageButton backButton;
	private TextView titleView;
	private Button confirmButton;
	private BindCouponResult result;
	private final String tag = "BindCouponActivity";
	
	 /**
	  * 初始化界面，以及设置点击事件监听器
	  */
	private void initViews() {
		context = BindCouponActivity.this;
		backButton = (ImageButton) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		confirmButton = (Button) findViewById(R.id.btn_apply);
		couponEdit = (EditText) findViewById(R.id.edit_code);
			
		titleView.setText("绑定优惠券");
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Only forwards the prepared values to the network worker. Callers must handle the declared
	 * UnsupportedEncodingException.
	 */
	private <T> void bindCoupon(String requestCode, String timeStamp, String userId, String couponCode, String appVersion, String token, String sign) throws UnsupportedEncodingException {
		netWorker.startNetWork(ApiRequests2.getBindCouponApi(requestCode, timeStamp, userId, couponCode, appVersion, token, sign));
	}
	
	@Override
	public void endNetWork(Message2 message) {
		switch(message.type) {
		case 8025:
			// Every 8025 response counts as success here: the payload is stored, the success toast
			// is shown, and RESULT_OK is returned with an empty intent before finishing.
			result = (BindCouponResult) message.payload;
			ToastUtils.showShortToast(context, "绑定成功");
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_coupon;
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_apply:
			// The code is trimmed, so input made only of spaces is rejected as empty.
			couponCode = couponEdit.getText().toString().trim();
			
			if(couponCode != null && !"".equals(couponCode)) {
				requestCode = "8025";
				timeStamp = TimeUtils.getTimeStamp();
				userId = PreferenceUtils.getValue(context, "USER_ID");
				appVersion = AppUtils.getVersion(this);
				token = PreferenceUtils.getValue(context, "TOKEN");
				salt = getResources().getString(R.string.salt);
				// Same signing recipe as the other screens: MD5 of request code, timestamp, token
				// and salt. The coupon code itself is not part of the sign.
				sign = Md5Utils.MD5Encode(requestCode+timeStamp+token+salt);
				
				try {
					bindCoupon(requestCode, timeStamp, userId, couponCode, appVersion, token, sign);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showShortToast(context, "优惠券密码不得为空");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppManager.getAppManager().addActivity(this);
		super.onCreate(savedInstanceState);
		initViews();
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

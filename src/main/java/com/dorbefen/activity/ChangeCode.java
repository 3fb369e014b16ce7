/*
 * Changes the signed-in user's password with an SMS code. The phone number comes from the
 * MOBILE_NO preference into a field the user cannot edit. Tapping send validates the number,
 * requests a code (answered as type 8003) and starts a 60-second countdown. Submitting checks the
 * password length and the code, hashes the password and sends it (answered as type 8020). Request
 * values live in shared members, so each button rebuilds the timestamp, token and sign just before
 * sending, and onDestroy stops any running countdown.
 */
package com.dorbefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_Findcode;
import com.dorbefen.bean.Response_Verify;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class ChangeCode extends NetworkBaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.btn_back)
	ImageButton backButton;
	private Button submitButton;
	EditText passwordEdit;
	private EditText codeEdit, phoneEdit;
	private TextView titleView;
	TextView sendCodeView;
	private String token,phone, requestCode, timeStamp, sign, appKey,
			appVersion, salt, verifyCode, encryptedPassword;
	private final String tag="ChangeCode";
	CheckBox showPasswordBox;
	private CaptchaCountDownTimer countDownTimer;

	private void initViews() {
		// Fills backButton and the other @ViewInject fields, so it must run before backButton is
		// used on the next line.
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("更改密码");
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		// Both focus flags are cleared so the stored number cannot be edited.
		phoneEdit.setFocusable(false);
		phoneEdit.setFocusableInTouchMode(false);
		String phone=PreferenceUtils.getValue(getBaseContext(), "MOBILE_NO");
		phoneEdit.setText(phone);	
		sendCodeView = (TextView) findViewById(R.id.tv_send_code);
		submitButton = (Button) findViewById(R.id.btn_forget_finish);
		submitButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		sendCodeView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		showPasswordBox = (CheckBox) findViewById(R.id.cb_password_visibility);
		showPasswordBox.setOnCheckedChangeListener(new ChangeCodePasswordVisibilityListener(this));
	}

	private <T> void requestVerify(String requestCode, String timeStamp,
			String userType, String phone, String appKey, String appVersion,
			String token, String sign) throws UnsupportedEncodingException {
		startNetWork(ApiRequests2.getVerifyApi(requestCode, timeStamp,
				userType, phone, appKey, appVersion, token, sign));
	}

	/**
	 * 提交修改的密码
	 */
	private <T> void requestFinish() {

		startNetWork(ApiRequests2.GetfinshAPI(requestCode, timeStamp,
				appVersion, token, sign, phone, encryptedPassword, appKey,
				verifyCode));
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		
		case 8003:
			// The server message is shown whatever the verification outcome.
			Response_Verify verifyResponse = (Response_Verify) message.payload;
			ToastUtils.showShortToast(getBaseContext(),
					verifyResponse.getMessage());
			break;
		case 8020:
			Response_Findcode findcodeResponse = (Response_Findcode) message.payload;
			String promptMessage = findcodeResponse.getMessage();
			// Type 8020 shows any non-empty message and then closes the screen without checking a
			// result code.
			if (!TextUtils.isEmpty(promptMessage)) {
				ToastUtils.showShortToast(getBaseContext(), promptMessage);

			}
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_changecode;
	}

	@Override
	public void initView() {		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_send_code:
			phone = phoneEdit.getText().toString().trim();
			// The number must pass CommonUtils.isMobile before anything is signed or sent; an
			// invalid number only shows a toast.
			if(CommonUtils.isMobile(phone)){
				requestCode = "8003";
				Date time = new Date();
				timeStamp = ApiConfig.millisecondFormat.format(time).toString();
				appVersion = AppUtils.getVersion(getBaseContext());
				appKey = getResources().getString(R.string.app_key);
				token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
				salt = getResources().getString(R.string.salt);
				String stringSign = requestCode + timeStamp + token + salt;
				sign = Md5Utils.MD5Encode(stringSign);
				try {
					requestVerify(requestCode, timeStamp, "3", phone, appKey,
							appVersion, token, sign);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// Starts even when the request threw: one tick per second for 60 seconds. It is
				// kept in a member so onDestroy can cancel it.
				countDownTimer = new CaptchaCountDownTimer(this, 60000, 1000);
				countDownTimer.start();
			}else{
				ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");				
			}
			break;
		case R.id.cb_password_visibility: 

			// When checked, the password shows as plain text with the open-eye icon; when
			// unchecked, it is masked again with the closed-eye icon.
			if (showPasswordBox.isChecked()) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPasswordBox.setButtonDrawable(R.drawable.eye_on);
			} else {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPasswordBox.setButtonDrawable(R.drawable.eye_off);
			}
			break;
		case R.id.btn_forget_finish:
			phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString()
					.trim();
			verifyCode = codeEdit.getText().toString().trim();
			// The trimmed password needs at least 6 characters. For example, " abc12 " trims to 5
			// characters and is rejected before the phone check.
			if(password.equals("")||password.length()<6){
				ToastUtils.showShortToast(getBaseContext(), "密码不能少于6位");
				return;
			}
			if(CommonUtils.isMobile(phone)){
				// The code must be non-empty and not "0000". The phone has passed isMobile and the
				// password is at least 6 characters, so those non-empty checks always pass here.
				if (!phone.equals("") && !password.equals("")
						&& !verifyCode.equals("") && !verifyCode.equals("0000")) {
					requestCode = "8020";
					Date time = new Date();
					timeStamp = ApiConfig.millisecondFormat.format(time)
							.toString();
					// Only the MD5 hash of the password is sent. The sign again covers request
					// code, timestamp, token and salt.
					encryptedPassword = Md5Utils.MD5Encode(password);
					appVersion = AppUtils.getVersion(getBaseContext());
					appKey = getResources().getString(R.string.app_key);
					token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
					String saltValue = getResources().getString(R.string.salt);
					String stringSign = requestCode + timeStamp + token + saltValue;
					sign = Md5Utils.MD5Encode(stringSign);
					requestFinish();
				} else {
					ToastUtils.showShortToast(getBaseContext(), "请检查输入信息是否正确");
				}
			}else{
				ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");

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

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from reaching this activity's views after it is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}

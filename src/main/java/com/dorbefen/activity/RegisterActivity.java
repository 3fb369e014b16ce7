/*
 * Registration screen: the user enters a phone number, asks for an SMS verification code (request
 * 8003), then submits phone, password and code (request 8002). The views are looked up in
 * initViews, which onCreate calls after super.onCreate. The push token, app version and secret key
 * loaded there go into every signature, computed as MD5 of request code, timestamp, token and
 * secret key. endNetWork dispatches on message type. A successful registration saves the returned
 * user to preferences, picks the next screen by the user's auth state, and closes this screen and
 * any open LoginActivity. A countdown timer starts when a code is requested and is cancelled in
 * onDestroy.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.bean.Response_Verify;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class RegisterActivity extends NetworkBaseActivity implements View.OnClickListener {
	TextView getCodeView;
	private ImageButton backButton;
	Button registerButton;
	CheckBox passwordToggle;
	private EditText phoneInput;
	private EditText codeInput;
	EditText passwordInput;
	private CheckBox agreeCheckBox;

	private TextView protocolView;// 协议
	private String phone;
	private String password;
	private String verifyCode;
	private String version;
	private String token;
	private String secretKey;
	private String requestCode;
	private String requestTime;
	private String sign;

	/**
	 * Read from the manifest meta-data key UMENG_CHANNEL; null when absent, and sent with the
	 * register request as is.
	 */
	private String channel; // 用户所属渠道
	private String verifyType;

	private Context context;
	private LoginResultModel loginResult;
	/**
	 * Countdown shown after a code is requested; built once in initViews.
	 */
	private VerifyCodeCountDownTimer countDownTimer;

	private final String TAG = "RegisterActivity";

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initView() {
	}

	/**
	 * 功能描述：初始化视图与监听
	 */
	private void initViews() {
		context = this;
		// Constructed with a 60,000 ms total and a 1,000 ms interval, i.e. sixty one-second steps.
		countDownTimer = new VerifyCodeCountDownTimer(this, 60 * 1000, 1000);
		channel = readMetaData(RegisterActivity.this, "UMENG_CHANNEL");// 用户所属渠道
		agreeCheckBox = ((CheckBox) findViewById(R.id.rb_toggle_password));
		getCodeView = (TextView) findViewById(R.id.tv_get_code);
		getCodeView.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		registerButton = ((Button) findViewById(R.id.btn_register));
		registerButton.setOnClickListener(this);
		protocolView = (TextView) findViewById(R.id.btn_protocol);
		protocolView.setOnClickListener(RegisterActivity.this);
		version = AppUtils.getVersion(this);
		// Push token from the XG push service; it is read again on each code request so the
		// signature uses the current value.
		token = XGPushConfig.getToken(context);
		secretKey = getResources().getString(R.string.secret_key);
		verifyType = getResources().getString(R.string.verify_type);
		phoneInput = ((EditText) findViewById(R.id.ed_phone));
		codeInput = ((EditText) findViewById(R.id.ed_code));
		passwordInput = ((EditText) findViewById(R.id.ed_password));
		// The value read here is replaced when the register button is tapped.
		password = passwordInput.getText().toString().trim();
		passwordToggle = (CheckBox) findViewById(R.id.cb_is_checked);
		// Both listeners are separate classes given this activity.
		agreeCheckBox.setOnCheckedChangeListener(new RegisterAgreementListener(this));
		passwordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
	}

	/**
	 * 功能描述：从应用的 meta-data 中读取指定键的值
	 * 
	 * @param context
	 *            Context
	 * @param s_key
	 *            要读取的 meta-data 键
	 * @return 对应的值，读取失败时为 null
	 */
	private String readMetaData(Context context, String s_key) {
		// A null context or empty key returns null without touching PackageManager.
		if (context == null || TextUtils.isEmpty(s_key)) {
			return null;
		}
		String s_value = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				return null;
			}

			// GET_META_DATA is needed for ApplicationInfo.metaData to be filled; without it
			// metaData is null and this method returns null.
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo == null || applicationInfo.metaData == null) {
				return null;
			}

			// Any value type is turned into text by string concatenation, e.g. a numeric value 123
			// becomes "123"; a missing key gives null.
			s_value = applicationInfo.metaData.get(s_key) != null ? applicationInfo.metaData.get(s_key) + "" : null;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return s_value;
	}

	/**
	 * 功能：向服务器请求发送验证码
	 * 
	 * @param requestCode
	 *            8003
	 * @param requestTime
	 *            当前时间
	 * @param type
	 *            请求类型
	 * @param phone
	 *            手机号
	 * @param verifyType
	 *            验证类型
	 * @param version
	 *            App 版本号
	 * @param token
	 *            token 信鸽推送的参数
	 * @param sign
	 *            已经加密的参数
	 */
	private <T> void sendVerifyCode(String requestCode, String requestTime, String type, String phone, String verifyType,
			String version, String token, String sign) {
		// The request builder can throw UnsupportedEncodingException; it is printed, and no
		// request is started in that case.
		try {
			netWorker.startNetWork(ApiRequests2.getVerifyApi(requestCode, requestTime, type, phone, verifyType, version, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能：进行注册操作
	 * 
	 * @param requestCode
	 *            注册接口8002
	 * @param requestTime
	 *            当前时间
	 * @param phone
	 *            手机号码
	 * @param password
	 *            密码
	 * @param verifyCode
	 *            验证码
	 * @param version
	 *            App版本号
	 * @param token
	 *            信鸽推送的参数
	 * @param sign
	 *            已经加密的参数
	 * @param channel
	 *            用户所属渠道
	 */
	private <T> void register(String requestCode, String requestTime, String phone, String password, String verifyCode, String version, String token,
			String sign, String channel) {
		netWorker.startNetWork(ApiRequests2.getRegisterApi(requestCode, requestTime, phone, password, verifyCode, version, token, sign, channel));
	}

	/**
	 * 功能：网络请求结束时的回调
	 * 
	 * @param msg
	 *            网络请求结果
	 */
	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		case 8003:
			// The 8003 payload is cast to Response_Verify; result "0000" marks success.
			Response_Verify resultType1 = (Response_Verify) msg.payload;
			// 获取服务器响应
			String result = resultType1.getResult();
			String message = resultType1.getMessage();
			// The server's message is always shown, and on "0000" a second toast confirms the code
			// was sent.
			ToastUtils.showShortToast(getBaseContext(), message);
			// 输出结果验证码已发送
			if (result.equals("0000")) {
				ToastUtils.showShortToast(this, "验证码发送成功");
			}
			break;
		case 8002:
			// Kept in a field so the saved user info and the auth check below read the same reply.
			loginResult = (LoginResultModel) msg.payload;
			// 获取服务器响应
			String loginState = loginResult.getResult();
			String loginMessage = loginResult.getMessage();
			ToastUtils.showShortToast(getBaseContext(), loginMessage);
			if (loginState.equals("0000")) {
				PreferenceUtils.saveUserInfo(context, loginResult);// 存储用户信息
				String authState = loginResult.getUser().getAuth();
				// Auth "-1" routes to PriveteTestActivity; any other auth value goes to
				// HomeActivity.
				if (authState.equals("-1")) {
					startActivity(new Intent(getBaseContext(), PriveteTestActivity.class));
				} else {
					startActivity(new Intent(getBaseContext(), HomeActivity.class));
				}
				// Closes the login screen through its static instance so back navigation does not
				// return to it after registering.
				if (LoginActivity.instance != null) {
					LoginActivity.instance.finish();
				}
				this.finish();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// findViewById in initViews needs the layout, so it runs after super.onCreate and after
		// registering with AppManager.
		initViews();
	}

	/**
	 * 功能：对按键的处理逻辑
	 * 
	 * @param paramView
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.back:
			// 返回上一界面
			finish();
			break;

		case R.id.btn_protocol:
			Intent intent = new Intent(getBaseContext(), BaseWebViewActivity.class);
			intent.putExtra("title", "用户注册协议");
			intent.putExtra("url", "http://app.courier.example/reg_protocol.html");
			startActivity(intent);
			break;

		case R.id.btn_register:// 注册
			phone = phoneInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			verifyCode = codeInput.getText().toString().trim();
			requestCode = "8002";
			Date date = new Date();
			requestTime = ApiConfig.millisecondFormat.format(date).toString();
			// The signature is built before validation and sent only if all checks pass.
			sign = Md5Utils.MD5Encode(requestCode + requestTime + token + secretKey);

			// Password length is checked first, e.g. "abc12" (5 characters) is rejected before the
			// phone is even looked at.
			if (password.equals("") || password.length() < 6) {
				ToastUtils.showShortToast(getBaseContext(), "密码不能少于6位");
			} else if (CommonUtils.isMobile(phone)) {
				// Only the verification code can still be empty at this point; an empty code gives
				// the generic input-error toast.
				if (phone.equals("") || password.equals("") || verifyCode.equals("")) {
					ToastUtils.showShortToast(getBaseContext(), "请检查输入信息是否正确");
				} else {
					// 注册
					password = Md5Utils.MD5Encode(password);
					register(requestCode, requestTime, phone, password, verifyCode, version, token, sign, channel);
				}

			} else {
				ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");
			}
			break;

		case R.id.tv_get_code:// 获取验证码
			phone = phoneInput.getText().toString().trim();
			if (CommonUtils.isMobile(phone)) {// 若手机号格式正确，则向服务器发送请求验证码
				requestCode = "8003";// 验证请求号
				Date date0 = new Date();
				requestTime = ApiConfig.millisecondFormat.format(date0).toString();
				// Overrides the value loaded from resources with "1" for this request.
				verifyType = "1";
				token = XGPushConfig.getToken(context);
				secretKey = getResources().getString(R.string.secret_key);
				// 进行验证
				sign = Md5Utils.MD5Encode(requestCode + requestTime + token + secretKey);
				// The countdown starts before the request is issued, whatever the server later
				// replies.
				countDownTimer.start();
				sendVerifyCode(requestCode, requestTime, "1", phone, verifyType, version, token, sign);
			} else {
				ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");
			}
			break;

		}
	}

	/*
	 * ===============================================
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Cancelled before super.onDestroy so the timer stops ticking once the screen is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
}

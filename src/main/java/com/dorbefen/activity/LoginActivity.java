/*
 * Runs the login screen: bindViews, called after super.onCreate, injects the annotated clear
 * buttons, looks up the other views and wires the click handlers. The login button hashes the
 * trimmed password with MD5, strips spaces from the account, checks that both are non-empty, then
 * signs request 8001 with a fresh timestamp, token and appSecret and sends it through netWorker.
 * endNetWork handles the 8001 response: it shows the server message, and for result "0000" it
 * saves the user, sets App.pushRegistered and routes the user by auth status. The back key goes
 * through onKeyDown to exit, which quits the app only on a second press within two seconds.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.InputFormatUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.EditTextWithClear;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * @description 登陆界面
 */

public class LoginActivity extends NetworkBaseActivity implements OnClickListener {

	/*
	 * Variable definition
	 */
	private Context    context;
	private EditTextWithClear accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView forgotPasswordView;
	private TextView registerView;
	private TextView titleView;
	private ImageButton backButton;
	/**
	 * Filled by ViewUtils.inject in bindViews, which must run before listeners are set on this
	 * field and clearPasswordButton.
	 */
	@ViewInject(R.id.login_clear_account)
	ImageView clearAccountButton;
	@ViewInject(R.id.login_clear_password)
	ImageView clearPasswordButton;
	/**
	 * Starting at 0 means the first back press is always more than 2000 ms later, so it only shows
	 * the toast.
	 */
	private long lastBackPressTime = 0;

	

	/*
	 * Network interface parameter definition 
	 */
	private String timestamp;
	private String account;
	private String passwordHash;
	private String token;
	private String signature;
	private String appSecret;
	
	final private String tag = "LoginActivity";	
	/**
	 * Public static reference set in bindViews to the most recently created login screen.
	 */
	public static LoginActivity instance = null;
	
	private LoginResultModel loginResult; 
	
	/*
	 * BindViews
	 */
	private void bindViews() {
		// Sets context and instance before any view work so that the click handlers can use
		// context.
		context = this;
		instance = this;
		// Injection must come before the two clear buttons are used on the lines below, or they
		// would still be null.
		ViewUtils.inject(this);
		//Add an Activity to the stack
		AppManager.getAppManager().addActivity(this);
		clearPasswordButton.setOnClickListener(this);
		clearAccountButton.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.order_btn_sortFlow);
		registerView.setVisibility(View.VISIBLE);
		registerView.setText("注册");
		registerView.setOnClickListener(this);
		forgotPasswordView = (TextView) findViewById(R.id.login_find_password_textview);
		forgotPasswordView.setText(Html.fromHtml("<u>找回密码</u>"));//Set underline
		forgotPasswordView.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.btn_home_back);
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		accountInput = (EditTextWithClear) findViewById(R.id.login_accounid_input_box);
		passwordInput = (EditText) findViewById(R.id.login_password_input_box);
		titleView = (TextView) findViewById(R.id.order_title);
		titleView.setText("登录");
		loginButton = (Button) findViewById(R.id.login_button);
		// The spaces this formatting adds to the account are removed again in the login click
		// handler before sending.
		InputFormatUtils.phoneNumAddSpace(accountInput);
		loginButton.setOnClickListener(this);
		InputFormatUtils.getPassWordStyle(passwordInput,clearPasswordButton);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	/**
	 * Left empty; all view setup happens in bindViews, called from onCreate.
	 */
	@Override
	public void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// bindViews looks up views with findViewById, so the content view must already be in place
		// when super.onCreate returns.
		bindViews();
	}
	

	/**
	 * Starts a new LoginActivity and finishes this one, so the back stack still ends on a login
	 * screen.
	 */
	@Override
	public void onBackPressed() {

		startActivity(new Intent(LoginActivity.this, LoginActivity.class));
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void endNetWork(Message2 msg) {
		
		switch(msg.type){
		/** When a user login, the response from the server successfully */   
		case 8001:
			
			// The server message is shown for every 8001 response, whether or not login succeeded;
			// only result "0000" goes further.
			loginResult = (LoginResultModel) msg.payload;
			ToastUtils.showShortToast(context, loginResult.getMessage());
			
			/*
			 * If the user login successfully, save the user information
			 * and jump to the next page
			 */
			if (loginResult.getResult().equals("0000")) {
				
			    /*
				 * Login success to save user information
				 */
				PreferenceUtils.saveUserInfo(context, loginResult);
				
				// The flag is set on success, after the user information is saved.
				App.pushRegistered = true;			
				// Auth "-1" goes to the identity-verification screen; any other value goes to the
				// home screen.
				if (loginResult.getUser().getAuth().equals("-1")) {
					//Not verified, Jump to real name authentication screen
					startActivity(new Intent(LoginActivity.this,PriveteTestActivity.class));
				}else{
					//Has been verified, Jump to the home page
					startActivity(new Intent(LoginActivity.this,HomeActivity.class));
				}
				// Finishing removes the login screen, so Back from the next screen does not return
				// here.
				finish();

			}
			break;

		default:
			break;
		}

	}
    /**
     * Network requests for login
     * @param timestamp
     * @param userId
     * @param userPassword
     * @param token
     * @param signature
     */
	private <T> void requestLogin(String timestamp, String userId,
			String userPassword, String token,String signature) {
		// The signature passed in must have been built from the same timestamp and token that are
		// sent.
		netWorker.startNetWork(ApiRequests2.getLoginApi(context,timestamp, userId,
				userPassword, token,signature));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home_back:
		    // Recreates the login screen, as onBackPressed does.
		    startActivity(new Intent(LoginActivity.this, LoginActivity.class));
		    finish();
			break;
		case R.id.order_btn_sortFlow:
			startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
			break;
		case R.id.login_find_password_textview:
			startActivity(new Intent(context,FindPasswordVerifyActivity.class));
			break;
		
		case R.id.login_clear_password:
			passwordInput.setText("");
			break;
		case R.id.login_clear_account:
			accountInput.setText("");
			break;
		// The MD5 of the trimmed password is computed first, and the trimmed text is checked for
		// emptiness separately below.
		case R.id.login_button:
			/*
			 * login button click operation
			 */
			passwordHash = Md5Utils.MD5Encode(passwordInput.getText().toString().trim());
			// Removes the display spaces, so "123 4567 8901" is sent as "12345678901".
			account = accountInput.getText().toString().replaceAll(" ", "");
			
            if (!TextUtils.isEmpty(account)) {
                
                if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    
                    Date date = new Date();
                    // A timestamp taken at click time gives each attempt its own signature.
                    timestamp = ApiConfig.millisecondFormat.format(date);
                    token = PreferenceUtils.getValue(context, "TOKEN");
                    appSecret = getResources().getString(R.string.app_secret); 
                    // The request code "8001" in the signature is the same msg.type that
                    // endNetWork handles for the login response.
                    signature = Md5Utils.MD5Encode("8001"+timestamp+token+appSecret);
                    
                    //Request network access
                    requestLogin(timestamp, account, passwordHash, token,signature);
                    
                } else {
                    
                    ToastUtils.showShortToast(context, "请输入密码");
                }
                
            } else {
                
                // An empty account is reported first, so the password is not checked until an
                // account is entered.
                ToastUtils.showShortToast(context, "请输入账号");
            }
			
			break;
		}
	}

	/**
	 * Catches the back key and sends it to exit; returning false does not call the superclass
	 * handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return false;
	}

	public void exit() {
		// For example, a press at 10000 ms shows the toast and records that time; a press at 11500
		// ms (1500 ≤ 2000) exits, while one at 12500 ms shows the toast again and resets the time.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			ToastUtils.showShortToast(getBaseContext(), "再按一次退出");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// AppManager tracks activities added through addActivity, as bindViews does for this
			// screen.
			AppManager.getAppManager().AppExit(getBaseContext());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd and onPageStart with this screen's tag bracket the time the login page is
		// visible for Umeng.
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

/*
 * Password reset screen: the user asks for a verification code for a mobile number, then sends
 * that code together with a new password. The send-code click builds request 8003 and the
 * next-step click builds request 8020. Each click fills the shared fields requestCode, timestamp,
 * version, appKey, token and sign just before its call, and submitNewPassword reads those fields
 * directly. Replies go to VerifyCallback and ResetPasswordCallback. The mobile field starts from
 * the stored MOBILE_NO, a checkbox toggles showing the password, and onDestroy cancels the
 * countdown timer if one is set.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests;
import com.dorbefen.application.BaseActivity;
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

public class FindPasswordVerifyActivity extends BaseActivity implements OnClickListener 
{

	@ViewInject(R.id.backButton)
	ImageButton backButton;
	private TextView titleView;
	private EditText mobileEdit;
	private EditText codeEdit;
	EditText passwordEdit;
	TextView sendCodeView;
	private Button nextButton;
	CodeCountDownTimer verifyHelper;
	/**
	 * These request fields are shared by both requests and rewritten on each send-code or
	 * next-step click.
	 */
	private String requestCode, appKey, token, version, secret, timestamp, mobile, verifyCode, sign, password;
	CheckBox showPasswordBox;
	private final String pageName = "FindPasswordVerifyActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_verify);
		initViews();
	}

	private void initViews() 
	{
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.titleView);
		titleView.setText("找回密码");
		mobileEdit = (EditText)findViewById(R.id.phoneEdit);
	    // The mobile field is prefilled from the stored MOBILE_NO preference.
	    String phone = PreferenceUtils.getValue(getBaseContext(), "MOBILE_NO");
		mobileEdit.setText(phone);
		sendCodeView = (TextView)findViewById(R.id.sendCodeView);
		nextButton = (Button)findViewById(R.id.nextstepButton);
		nextButton.setOnClickListener(this);
		codeEdit = (EditText)findViewById(R.id.codeEdit);
		sendCodeView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		passwordEdit = (EditText)findViewById(R.id.passwordEdit);
		showPasswordBox = (CheckBox)findViewById(R.id.showPassword);
		// Switching the password between hidden and visible is handled by PasswordToggleListener.
		showPasswordBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
	}

	
	/**
	 * Passes its arguments to ApiRequests.getVerifyApi, and the reply goes to a VerifyCallback. An
	 * UnsupportedEncodingException is only printed, so the user sees nothing.
	 */
	private <T> void requestVerifyCode( String requestCode, String timestamp, String codeType,
			String mobile, String appKey, String version, String token,
			String sign) 
	{
		try 
		{
			ApiRequests.getVerifyApi(getBaseContext(), requestCode, timestamp, codeType,
					mobile, appKey, version, token, sign,
					new VerifyCallback(FindPasswordVerifyActivity.this));
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes no parameters and reads the shared fields, so the next-step branch must set them
	 * first. Any exception is only printed.
	 */
	private <T> void submitNewPassword()
	{
		try
		{
			ApiRequests.GetfinshAPI(getBaseContext(), requestCode, timestamp, version, token, sign, mobile, password, appKey, verifyCode, new ResetPasswordCallback(FindPasswordVerifyActivity.this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.backButton:
				if (FindPasswordVerifyActivity.this.getCurrentFocus() != null) {
					((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							FindPasswordVerifyActivity.this.getCurrentFocus().getApplicationWindowToken(), 
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
				break;
			case R.id.sendCodeView:
				mobile = mobileEdit.getText().toString().trim();
				// The mobile number is checked with CommonUtils.isMobile before any request values
				// are built.
				if(CommonUtils.isMobile(mobile))
				{
					requestCode = "8003";
					Date nat = new Date();
					// The same timestamp goes into both the sign and the request, so the two must
					// be built from this one value.
					timestamp = ApiConfig.millisecondFormat.format(nat).toString();
					version = AppUtils.getVersion(getBaseContext());
					appKey = getResources().getString(R.string.appId);
					token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
					secret = getResources().getString(R.string.secret);
					// The sign is the MD5 of requestCode, timestamp, token and secret joined in
					// that order.
					sign = Md5Utils.MD5Encode(   requestCode+ timestamp + token+ secret);
				    // Code type "3" is sent with this verification request.
				    requestVerifyCode(requestCode, timestamp, "3", mobile, appKey, version, token, sign);
				}
				else
				{
					ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");
				}
				break;
			case R.id.nextstepButton:
				mobile = mobileEdit.getText().toString().trim();
				String passwordString = passwordEdit.getText().toString().trim();
				verifyCode = codeEdit.getText().toString().trim();
				// The checks run in order: a password of at least 6 characters after trimming,
				// then a valid mobile, then no empty fields; the first failure picks the toast. A
				// password "12345" gets the length toast whatever the mobile is.
				if(!passwordString.equals("") && passwordString.length()>=6 )
				{
					if(CommonUtils.isMobile(mobile))
					{
						if(!mobile.equals("") && !passwordString.equals("") && !verifyCode.equals(""))
						{
							
							requestCode = "8020";
							Date nat = new Date();
							timestamp = ApiConfig.millisecondFormat.format(nat).toString();
							// The request carries only the MD5 of the new password.
							password = Md5Utils.MD5Encode(passwordString);
							version = AppUtils.getVersion(getBaseContext());
							appKey = getResources().getString(R.string.appId);
							token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
							sign = Md5Utils.MD5Encode(   requestCode+ timestamp + token+ "API_SECRET_PLACEHOLDER");
							
							submitNewPassword();
						}
						else
						{
							ToastUtils.showShortToast(getBaseContext(), "请检查输入信息是否正确");
						}
						
					}
					else
					{
						ToastUtils.showShortToast(getBaseContext(), "请检查手机号码");
					}
				}
				else
				{
					ToastUtils.showShortToast(getBaseContext(), "密码不能少于6位");
				}
				break;
			case R.id.showPassword:
				// When checked, the password shows as plain text and the box uses the "on"
				// drawable; otherwise it is masked again.
				if(showPasswordBox.isChecked()== true)
				{
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					showPasswordBox.setButtonDrawable(R.drawable.checkbox_password_on);
				}
				else
				{
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					showPasswordBox.setButtonDrawable(R.drawable.checkbox_password_off);
				}
				break;

			default:
				break;
		}
	}
	
	  @Override
	  public void onPause() 
	  {
		  super.onPause();
		  MobclickAgent.onPageEnd(pageName);  
		  MobclickAgent.onPause(this);
	  }

	  @Override
	  public void onResume() 
	  {
		  super.onResume();
		  MobclickAgent.onPageStart(pageName); 
		  MobclickAgent.onResume(this);
	  }
	
	@Override
	protected void onDestroy() {
		// verifyHelper may never have been set, hence the null check before cancelling.
		if (verifyHelper != null) {
			verifyHelper.cancel();
		}
		super.onDestroy();
	}
}

/*
 * Entry screen for signed-out users, with register and login buttons that open their own screens.
 * The Back key goes to exit(), which asks for a second press within 2000 ms before closing the
 * whole app through AppManager.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dorbefen.R;
import com.dorbefen.application.BaseActivity;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class UnloginActivity extends BaseActivity implements View.OnClickListener {

	private Button registerButton, loginButton;
	private final String tag = "UnloginActivity";

	/**
	 * Points at the most recently created instance; initViews sets it and nothing here clears it.
	 */
	public static UnloginActivity instance = null;

	/** 控件初始化 */
	private void initViews() {
		instance = this;
		this.registerButton = (Button) findViewById(R.id.register_button);
		this.registerButton.setOnClickListener(this);
		this.loginButton = (Button) findViewById(R.id.login_button);
		this.loginButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlogin);
		AppManager.getAppManager().addActivity(this);
		this.initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			this.startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.login_button:
			this.startActivity(new Intent(this, LoginActivity.class));
			break;
		}
	}

	private long lastBackPressTime = 0;//上次按退出键时间毫秒

	public void exit()
		{
		// With lastBackPressTime 0, a press at t=10000 shows the prompt and stores 10000; a press
		// at 11500 is 1500 ms later and exits. One at 12500 or later would prompt again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
		ToastUtils.showShortToast(getBaseContext(),"再按一次退出");
		lastBackPressTime = System.currentTimeMillis();
		} else {
		AppManager.getAppManager().AppExit(getBaseContext());
		}
	
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is acted on, and every key returns false.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			exit();
		
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UnloginActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UnloginActivity");
		MobclickAgent.onResume(this);
	}
}

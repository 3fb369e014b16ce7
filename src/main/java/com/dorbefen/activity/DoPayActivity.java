/*
 * Presents five payment options and remembers the last one tapped as a code from "1" to "5" in
 * payType. Back, cancel and confirm all just finish the screen, and page visits are reported to
 * MobclickAgent.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 
 * 选择支付方式页面
 */
public class DoPayActivity extends NetworkBaseActivity implements OnClickListener{
	
	@ViewInject(R.id.pay_type_1) TextView option1Text;
	@ViewInject(R.id.pay_type_2_icon) ImageView option2Icon;
	@ViewInject(R.id.pay_type_3_icon) ImageView option3Icon;
	@ViewInject(R.id.pay_type_4_icon) ImageView option4Icon;
	@ViewInject(R.id.pay_type_5_icon) ImageView option5Icon;
	@ViewInject(R.id.cancel_btn_pay) Button cancelButton;
	@ViewInject(R.id.confirm_btn_pay) Button confirmButton;
	@ViewInject(R.id.title_back) ImageButton backButton;
	@ViewInject(R.id.title_text) TextView titleText;
	
	/**
	 * Null until the first option tap, and afterwards one of "1" to "5".
	 */
	private String payType;
	private final String pageName = "DoPayActivity";

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay;
	}

	@Override
	public void initView() {
		// Injection runs first so the listener setup below finds non-null views.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		titleText.setText("支付方式");
		backButton.setOnClickListener(this);
		option1Text.setOnClickListener(this);
		option2Icon.setOnClickListener(this);
		option3Icon.setOnClickListener(this);
		option4Icon.setOnClickListener(this);
		option5Icon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.pay_type_1:
				// isEmpty is checked first so equals never runs on null; a tap on the option
				// already chosen falls through and changes nothing.
				if (TextUtils.isEmpty(payType) || !payType.equals("1")) {
					payType = "1";
					// Only this case changes any view: it sets check_bg as the background of the
					// first option and as the image of the other four.
					option1Text.setBackgroundResource(R.drawable.check_bg);
					option2Icon.setImageResource(R.drawable.check_bg);
					option3Icon.setImageResource(R.drawable.check_bg);
					option4Icon.setImageResource(R.drawable.check_bg);
					option5Icon.setImageResource(R.drawable.check_bg);
				}
				break;
			case R.id.pay_type_2_icon:
				// Cases 2 to 5 use the same guard as case 1 but only update payType.
				if (TextUtils.isEmpty(payType) || !payType.equals("2")) {
					payType = "2";
				}
				break;
			case R.id.pay_type_3_icon:
				if (TextUtils.isEmpty(payType) || !payType.equals("3")) {
					payType = "3";
				}
				break;
			case R.id.pay_type_4_icon:
				if (TextUtils.isEmpty(payType) || !payType.equals("4")) {
					payType = "4";
				}
				break;
			case R.id.pay_type_5_icon:
				if (TextUtils.isEmpty(payType) || !payType.equals("5")) {
					payType = "5";
				}
				break;
			case R.id.cancel_btn_pay:
				finish();
				break;
			case R.id.confirm_btn_pay:
				finish();
				break;
		}
	}

	@Override
	public void endNetWork(Message2 message2) {
		
	}
	
	/**
	 * The onPageEnd/onPageStart pair shares pageName, so analytics times this screen from resume
	 * to pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
}

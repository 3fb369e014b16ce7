/*
 * Runs the resend countdown on the get-code button. Each tick disables it and shows the seconds
 * left, and when time runs out it becomes clickable again with a resend label.
 */
package com.dorbefen.activity;

import android.os.CountDownTimer;

import com.dorbefen.R;

public class VerifyCodeCountDownTimer extends CountDownTimer {
	
	final RegisterActivity activity;
	
	public VerifyCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.getCodeView.setText("重新获取验证码");
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.dark_blue));
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeView.setClickable(false);
		// Whole seconds come from integer division, so 59,999 ms left reads as 59.
		activity.getCodeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
		activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.drp_option));
	}
	
}

/*
 * Drives the resend-code button of FindPasswordVerifyActivity. Each tick disables the button and
 * shows the seconds left, and finishing restores a resend label and makes the button clickable
 * again.
 */
package com.dorbefen.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.dorbefen.R;

// 验证码计时器
public class CodeCountDownTimer extends CountDownTimer {
	final FindPasswordVerifyActivity activity;

	public CodeCountDownTimer(FindPasswordVerifyActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	// 完成倒计时后执行该方法
	@SuppressLint("ResourceAsColor")
	@Override
	public void onFinish() {
		activity.sendCodeView.setText("重新获取验证码");
		activity.sendCodeView.setClickable(true);
		activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.white));
	}

	// 每个计时间隔执行一次该方法
	@SuppressLint("ResourceAsColor")
	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeView.setClickable(false);
		// Integer division truncates the seconds, so 59,400 ms left shows "59秒后重新获取".
		activity.sendCodeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
		activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.white));
	}
}

/*
 * Drives the resend-code label on ChangeCode. While the countdown runs, the label cannot be
 * clicked and shows the whole seconds left; when it ends, the label becomes clickable again with a
 * retry prompt.
 */
package com.dorbefen.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.dorbefen.R;

//倒计时类
public class CaptchaCountDownTimer extends CountDownTimer
{
	final ChangeCode activity;

    public CaptchaCountDownTimer(ChangeCode activity,long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor") @Override
    public void onFinish()
    {
        activity.sendCodeView.setText("重新获取验证码");
        // The label stays unclickable until onFinish runs.
        activity.sendCodeView.setClickable(true);
        activity.sendCodeView.setTextColor(activity.sendCodeView.getResources().getColor(R.color.basic_theme_color));
    }

    @SuppressLint("ResourceAsColor") @Override
    public void onTick(long millisUntilFinished)
    {
    	activity.sendCodeView.setClickable(false);
    	// Integer division drops the fraction: 59,400 ms left shows 59.
    	activity.sendCodeView.setText((millisUntilFinished / 1000)
                + "秒后重新获取");
    	activity.sendCodeView.setTextColor(activity.sendCodeView.getResources().getColor(R.color.basic_theme_color));
    }
}

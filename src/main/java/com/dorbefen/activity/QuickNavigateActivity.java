/*
 * Shows a splash screen whose skip text and two captions fade in over three seconds. Meanwhile a
 * daemon Timer runs a QuickNavigateTimerTask every 600 ms, alongside a QuickNavigateHandler; both
 * are built around this activity. Tapping skip goes to login when no user id is stored, and
 * otherwise just closes this screen.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.PreferenceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class QuickNavigateActivity extends NetworkBaseActivity implements OnClickListener {
	
	ImageView splashImage1;
	ImageView splashImage2;
	ImageView splashImage3;
	ImageView splashImage4;
	private TextView splashText1;
	private TextView splashText2;
	private TextView skipText;
	Timer timer;
	Handler handler;
	int counter = 0;
	private Context context;

	/**
	 * 导航至主页或者登录页
	 */
	private void navigateToNext() {
		// TextUtils.isEmpty treats both a missing (null) and an empty USER_ID as not signed in.
		if(TextUtils.isEmpty(PreferenceUtils.getValue(context, "USER_ID"))) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			// A stored user id means no login is needed, so finishing this screen is enough.
			finish();
		}
	}
	
	/**
	 * View旋转方法
	 */
	final void rotateView(View target, long duration) {
		// Turns the view one full turn, from 0 to 360 degrees, over the given duration in
		// milliseconds.
		ValueAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0, 360);
		animator.setDuration(duration);
		animator.start();
	}
	
	/**
	 * 渐显动画方法
	 */
	private void fadeIn(View target, long duration) {
		// Alpha goes from fully transparent, 0, to opaque, 1.
		ValueAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
		animator.setDuration(duration);
		animator.start();
	}
	
	/**
	 * The task is created with the activity instance, before initView runs, so it exists when the
	 * timer is scheduled.
	 */
	TimerTask timerTask = new QuickNavigateTimerTask(this);

	@Override
	public void initView() {
		context = this;
		AppManager.getAppManager().addActivity(this);
		splashImage1 = (ImageView)findViewById(R.id.splash_image1);
		splashImage3 = (ImageView)findViewById(R.id.splash_image3);
		splashImage4 = (ImageView)findViewById(R.id.splash_image4);
		splashImage2 = (ImageView)findViewById(R.id.splash_image2);
		splashText1 = (TextView)findViewById(R.id.first_splash_text);
		splashText2 = (TextView)findViewById(R.id.second_splash_text);
		skipText = (TextView)findViewById(R.id.skip_text);
		
		// 添加点击事件
		skipText.setOnClickListener(this);
		
		// 闪屏所有控件渐现
		fadeIn(skipText, 3 * 1000);
		fadeIn(splashText1, 3 * 1000);
		fadeIn(splashText2, 3 * 1000);
		// 启动定时器，每600毫秒执行一次
		timer = new Timer(true);
		// The first run comes after a 600 ms delay. The true passed to the Timer constructor makes
		// its thread a daemon.
		timer.schedule(timerTask, 600, 600);
		handler = new QuickNavigateHandler(this);
	}

	@Override
	public void endNetWork(com.dorbefen.api.Message2 m) {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_quick_navigate;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.skip_text:
			navigateToNext();
			break;

		default:
			break;
		}
	}
}

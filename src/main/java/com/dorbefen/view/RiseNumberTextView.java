/*
 * Animates the displayed number from 0 up to a target with a nineoldandroids ValueAnimator.
 * withNumber and setDuration only store settings and return this for chaining; start builds a
 * fresh animator from them, an int animator for the int overload and a float one for the float
 * overload, each with its own update listener.
 */
package com.dorbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

/**
 * 数字从 0 涨到目标值的文本。withNumber 设目标，setDuration 设时长，start 开始；
 * 整数逐个显示，小数按 numberFormat 保留两位。
 */
public class RiseNumberTextView extends TextView {

	private static final int STOPPED = 0;
	private static final int RUNNING = 1;

	/** 动画结束时 RiseNumberListener / FormattedRiseNumberListener 置回 0 */
	int runningState = STOPPED;
	DecimalFormat numberFormat = new DecimalFormat("##0.00");
	RiseEndListener endListener;
	private float number;
	private boolean wholeNumber = true;
	private long duration = 1500;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		// The last withNumber call decides both the target and whether ints or floats are
		// animated.
		wholeNumber = true;
		return this;
	}

	public RiseNumberTextView withNumber(float number) {
		this.number = number;
		wholeNumber = false;
		return this;
	}

	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/** 正在涨时不重新开始 */
	public void start() {
		if (runningState == RUNNING)
			return;
		// Set before the animator starts, so a second start during the run returns at the check
		// above.
		runningState = RUNNING;
		ValueAnimator animator;
		if (wholeNumber) {
			animator = ValueAnimator.ofInt(0, (int) number);
			animator.addUpdateListener(new RiseNumberListener(this));
		} else {
			animator = ValueAnimator.ofFloat(0f, number);
			animator.addUpdateListener(new FormattedRiseNumberListener(this));
		}
		// The duration is read when start runs, so setDuration after that only affects the next
		// run.
		animator.setDuration(duration);
		animator.start();
	}
}

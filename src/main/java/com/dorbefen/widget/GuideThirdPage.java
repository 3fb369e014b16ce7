/*
 * Last guide page: a GuidePage that adds a start button below the text and passes its clicks to
 * the given listener. startAnim replays an entrance animation of the title and the button.
 */
package com.dorbefen.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.dorbefen.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 引导最后一页，带“立即体验”按钮（id guide_start_button），点击交给 listener。
 */
public class GuideThirdPage extends GuidePage {

	private final Button startButton;

	public GuideThirdPage(Context context, View.OnClickListener listener) {
		super(context, 0xFFE8871E, "全程跟踪", "货物在哪一目了然，安心送达");
		startButton = new Button(context);
		// A fixed resource id lets the button be found by id from outside this class.
		startButton.setId(R.id.guide_start_button);
		startButton.setText("立即体验");
		startButton.setTextColor(0xFFE8871E);
		startButton.setBackgroundColor(Color.WHITE);
		startButton.setOnClickListener(listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The top margin spaces the button below the description.
		params.topMargin = 60;
		addView(startButton, params);
	}

	/** 标题和按钮从下方淡入，每次进入这一页都重播 */
	public void startAnim() {
		AnimatorSet set = new AnimatorSet();
		// Each call builds a new set: both views move from 120 px below to their place while alpha
		// goes 0 → 1, all four together over 800 ms.
		set.playTogether(ObjectAnimator.ofFloat(titleView, "translationY", 120f, 0f),
				ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f),
				ObjectAnimator.ofFloat(startButton, "translationY", 120f, 0f),
				ObjectAnimator.ofFloat(startButton, "alpha", 0f, 1f));
		set.setDuration(800);
		set.start();
	}
}

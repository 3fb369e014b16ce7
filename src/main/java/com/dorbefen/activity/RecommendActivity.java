/*
 * Shows the referral menu titled "推荐有奖". Its back button closes the screen and its two rows open
 * the invite-friends and recommend-driver screens. ViewUtils.inject fills the @ViewInject fields
 * in initView, and Umeng analytics records page time between resume and pause.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public class RecommendActivity extends NetworkBaseActivity implements OnClickListener {

	private final String TAG = "RecommendActivity";
	@ViewInject(R.id.base_title_text)
	TextView titleText;
	@ViewInject(R.id.base_left_button)
	ImageButton backButton;
	@ViewInject(R.id.driver_reward_image)
	ImageView rewardImage;
	@ViewInject(R.id.driver_reward_text)
	TextView rewardText;
	@ViewInject(R.id.invite_friends_layout)
	RelativeLayout inviteFriendsLayout;
	@ViewInject(R.id.recommend_driver_layout)
	RelativeLayout recommendDriverLayout;

	@Override
	public void initView() {
		// Injection must run first, because every following line uses the annotated fields, which
		// stay null until then.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		// Both reward views are hidden here, and nothing on this screen shows them again.
		rewardText.setVisibility(View.GONE);
		rewardImage.setVisibility(View.GONE);
		titleText.setText("推荐有奖");
		backButton.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		recommendDriverLayout.setOnClickListener(this);
	}

	@Override
	public void endNetWork(Message2 m) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend;
	}

	@Override
	public void onClick(View v) {
		// The back button closes the screen; each row starts its own screen and leaves this one
		// open beneath it.
		switch (v.getId()) {
		case R.id.base_left_button:
			this.finish();
			break;
		case R.id.invite_friends_layout:
			Intent intent = new Intent();
			intent.setClass(this, InviteFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.recommend_driver_layout:
			Intent intent2 = new Intent();
			intent2.setClass(this, RecommendDriverActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and pause are reported after super.onPause, under the same TAG as the start
		// calls in onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}

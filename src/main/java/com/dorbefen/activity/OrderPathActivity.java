/*
 * Presents order tracking as two swipeable tabs, a timeline fragment and a map fragment, under a
 * styled tab strip. onCreate first builds signed request parameters from preferences and the app
 * secret, then inflates the layout and calls initViews. initViews creates both fragments, wraps
 * them in the pager adapter, and binds the tab strip to the pager before styling it. The pager and
 * tab strip share the fragment list and the title array, matched by index.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.fragment.MapPathFragment;
import com.dorbefen.fragment.TimePathFragment;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.view.CustomViewPager;
import com.dorbefen.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OrderPathActivity extends FragmentActivity implements
		OnClickListener {
	private final String tag = "OrderPathActivity";
	private TextView titleView;
	private ImageButton backButton;
	private String appVersion;
	private String apiCode;
	private String timeStamp;
	private String signature;
	private String token;// 令牌
	private String appSecret;
	private String userId;
	private String pageIndex;// 第几页
	private String pageType;
	private String pageSize;// 每页几条
	private Context context;
	private CustomViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private DisplayMetrics displayMetrics;
	private OrderPathPagerAdapter pagerAdapter;
	/**
	 * The order here must match tabTitles: position 0 is the timeline, position 1 the map.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private String[] tabTitles = new String[2];
	private MapPathFragment orderMapFragment;
	private TimePathFragment orderTraceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		apiCode = "8014";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		pageIndex = "1";
		pageType = "1";
		pageSize = "20";
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		appSecret = getResources().getString(R.string.app_secret);
		signature = Md5Utils.MD5Encode(apiCode + timeStamp + token
				+ appSecret);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_path);
		AppManager.getAppManager().addActivity(this);
		initViews();
	}

	private void initViews() {
		viewPager = (CustomViewPager) findViewById(R.id.vp_path);
		// Stored before initTabStrip, which needs it to convert dp and sp sizes to pixels.
		displayMetrics = this.getResources().getDisplayMetrics();

		tabTitles[0] = "订单流水";
		tabTitles[1] = "订单地图";

		// 地图frag
		orderMapFragment = new MapPathFragment();
		// 流水frag
		orderTraceFragment = new TimePathFragment();

		fragments.add(orderTraceFragment);
		fragments.add(orderMapFragment);

		pagerAdapter = new OrderPathPagerAdapter(this,
				getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_path);
		// The pager already has its adapter at this point, which the strip reads to build its
		// tabs.
		tabStrip.setViewPager(viewPager);
		initTabStrip();
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.ibt_back);
		backButton.setOnClickListener(this);
		titleView.setText("订单跟踪");
	}

	private void initTabStrip() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.GRAY);
		// Sizes are converted from density-independent units and truncated to int; e.g. at density
		// 2.0, the 1dp underline becomes 2px and the 4dp indicator 8px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		// The 18sp text size scales with the user's font scale as well as screen density, e.g.
		// 36px at a scaled density of 2.0.
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 18, displayMetrics));
		tabStrip.setIndicatorColor(Color.parseColor("#0a65c8"));
		tabStrip.setSelectedTextColor(Color.parseColor("#0a65c8"));
		tabStrip.setTabBackground(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports only resume and pause to MobclickAgent; unlike the order list screen, no page
		// start or end is logged.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

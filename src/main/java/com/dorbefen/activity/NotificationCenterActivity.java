/*
 * Shows a two-tab pager screen. initViews builds one OrderFragment and one NotificationFragment,
 * hands them with matching tab titles to a NotificationPagerAdapter, and binds a
 * PagerSlidingTabStrip to the pager. onCreate must set the content view before initViews, because
 * every view is looked up by id. The back button finishes the screen, and onResume and onPause
 * report to the Umeng analytics agent.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.fragment.NotificationFragment;
import com.dorbefen.fragment.OrderFragment;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NotificationCenterActivity extends FragmentActivity implements View.OnClickListener {
	private final String tag = "NotificationCenterActivity";
	private TextView titleView;
	private ImageButton backButton;
	private ViewPager viewPager;
	private DisplayMetrics displayMetrics;
	private PagerSlidingTabStrip tabStrip;
	private NotificationPagerAdapter pagerAdapter;
	private OrderFragment orderInfoFragment;
	private NotificationFragment noticeInfoFragment;
	private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
	/**
	 * Holds exactly two titles, filled in initViews in the same order as the fragments are added,
	 * so index 0 is the order tab and index 1 the notification tab.
	 */
	private String[] tabTitles = new String[2];
	private String userId, appVersion, token, sign, signKey;
	private String apiCode, timeStamp,pageNo, pageSize,orderType;
	private Context context;

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		displayMetrics= this.getResources().getDisplayMetrics();
		tabTitles[0]="订单信息";
        tabTitles[1]="通知信息";
        orderInfoFragment=new OrderFragment();
        noticeInfoFragment=new NotificationFragment();
        fragments.add(orderInfoFragment);
        fragments.add(noticeInfoFragment);
		pagerAdapter=new NotificationPagerAdapter(this, getSupportFragmentManager(),fragments,tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabStrip=(PagerSlidingTabStrip) findViewById(R.id.receive_tabs);
		// Bound only after the pager has its adapter; initTabStrip then styles the strip using the
		// displayMetrics read earlier in this method.
		tabStrip.setViewPager(viewPager);
		initTabStrip();
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		titleView.setText("通知中心");
		
	}
	
	/**
	 * Sizes are converted to pixels from density-independent units and truncated by the int cast.
	 * For example, at density 2.0 the 4dp indicator becomes 8px, and at scaled density 2.0 the
	 * 18sp text becomes 36px.
	 */
	private void initTabStrip(){
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.GRAY);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#0a65c8"));
        tabStrip.setSelectedTextColor(Color.parseColor("#0a65c8"));
        tabStrip.setTabBackground(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		apiCode = "8014";//接口编码
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		pageNo="1";
		orderType="1";
		pageSize="20";
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		signKey = this.getResources().getString(R.string.sign_key);
		// The signature is the MD5 of apiCode, timeStamp, token and signKey concatenated in that
		// order, so it is bound to the single timestamp taken above.
		sign = Md5Utils.MD5Encode((apiCode + timeStamp + token + signKey));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_center);
		AppManager.getAppManager().addActivity(this);
		// Runs after setContentView because it finds every view by id.
		initViews();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Each onResume report to MobclickAgent is matched by this onPause report.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

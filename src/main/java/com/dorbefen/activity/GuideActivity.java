/*
 * Shows a three-page introductory pager with a row of indicator dots and a skip button, then moves
 * on to UnloginActivity. onCreate builds the dots, the three page views and the adapter, and
 * registers itself as the page listener; onPageSelected then keeps the dots, the skip button and
 * the last page's animation in step with the current page. Both the skip button and
 * guide_start_button lead to the same exit.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.GuidePagerAdapter;
import com.dorbefen.utils.AppManager;
import com.dorbefen.widget.GuideFirstPage;
import com.dorbefen.widget.GuideSecondPage;
import com.dorbefen.widget.GuideThirdPage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener{
	
	private final String TAG = "GuideActivity";
	
	private GuidePagerAdapter pagerAdapter;
	
	private ViewPager viewPager;
	private List<View> pages;
	private TextView skipButton;
	private LinearLayout indicatorLayout;

	private GuideFirstPage firstPage;
	private GuideSecondPage secondPage;
	private GuideThirdPage thirdPage;

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		updateIndicator(arg0);
		// Index 2, the last page, hides skip and restarts its animation each time it is selected;
		// indexes 0 and 1 show skip again when the user swipes back.
		switch (arg0) {
		case 0:
			skipButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			skipButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			skipButton.setVisibility(View.GONE);
			thirdPage.startAnim();
			break;

		default:
			break;
		}
	}
	
	// 动态指示点指示当前页面
	private void updateIndicator(int arg0) {
		// Relies on child i of the indicator row being the dot for page i, the order in which
		// initIndicator adds them.
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView point = (ImageView) indicatorLayout.getChildAt(i);
			if (i == arg0)
				point.setImageResource(R.drawable.guide_point_selected);
			else
				point.setImageResource(R.drawable.guide_point_normal);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_hisgoodslist);
		skipButton = (TextView) findViewById(R.id.guide_skip_button);
		skipButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		initIndicator();
		firstPage = new GuideFirstPage(this);
		secondPage = new GuideSecondPage(this);
		// Unlike the other two pages, thirdPage also takes this activity as a second argument.
		thirdPage = new GuideThirdPage(this, this);
		initPages();
		pagerAdapter = new GuidePagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void initPages() {
		pages = new ArrayList<View>();
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
	}

	private void initIndicator() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Adds three dots to match the three pages; each dot after the first gets 30 pixels of
		// left padding as spacing, and dot 0 starts selected because the pager opens on page 0.
		for (int i = 0; i < 3; i++) {
			ImageView point = new ImageView(this);
			if( i != 0){
				point.setPadding(30, 0, 0, 0);
				point.setImageResource(R.drawable.guide_point_normal);
			}else{
				point.setImageResource(R.drawable.guide_point_selected);
			}
			indicatorLayout.addView(point);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_skip_button:
			goToUnlogin();
			break;
		case R.id.guide_start_button:
			goToUnlogin();
			break;

		default:
			break;
		}
	}

	/**
	 * Finishes after starting UnloginActivity so Back does not return to the guide.
	 */
	private void goToUnlogin() {
		startActivity(new Intent(this, UnloginActivity.class));
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}

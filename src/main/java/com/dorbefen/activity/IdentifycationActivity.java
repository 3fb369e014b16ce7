/*
 * Builds a two-tab identification screen in which a ViewPager shows a personal and a company
 * identification fragment, with a PagerSlidingTabStrip as the tab bar. onCreate first fills the
 * request fields and an MD5 signature, then inflates the layout and calls initViews. initViews
 * creates the fragments and the adapter, then styles the tab strip through initTabStrip, which
 * needs the display metrics read earlier in initViews. The back button and touches outside any
 * view both hide the soft keyboard, and Umeng analytics is paused and resumed with the activity
 * lifecycle.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.fragment.CompanyIdentifyFragment;
import com.dorbefen.fragment.PersonalIdentifyFragment;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 认证
 */
public class IdentifycationActivity extends FragmentActivity implements OnClickListener{
    
	private ViewPager viewPager;	
	private IdentifycationPagerAdapter pagerAdapter;
	/**
	 * Page order comes from list order: index 0 is the personal fragment and index 1 the company
	 * one, matching tabTitles[0] and tabTitles[1].
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	private PagerSlidingTabStrip tabStrip;
	private ImageButton backButton;
	private TextView titleView;
	
	private DisplayMetrics displayMetrics;
	/**
	 * Sized for exactly two tabs, one title per fragment in the fragments list.
	 */
	private String[] tabTitles = new String[2];

	private CompanyIdentifyFragment enterpriseFragment;
	private PersonalIdentifyFragment personalFragment;
	
	private Context context;
	final private String tag = "IdentifycationActivity";
	
    private String requestCode;
    private String timestamp;
    private String userId; 
    private String pageIndex;
    private String pageType;
    private String pageSize;
    private String appVersion;
    private String token;
    private String signature; 
    private String appSecret; 
    
    
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pager_identifycation);
        
        // Must be set before initTabStrip runs, because every dp/sp size there is converted to
        // pixels with these metrics.
        displayMetrics = getResources().getDisplayMetrics();
        
        
        tabTitles[0] = "个人认证";
        tabTitles[1] = "企业认证";
        
        enterpriseFragment = new CompanyIdentifyFragment();
        personalFragment = new PersonalIdentifyFragment();
        
        // Adding personal first keeps the page order aligned with the tab titles; swapping these
        // two calls would put the titles on the wrong pages.
        fragments.add(personalFragment);
        fragments.add(enterpriseFragment);
   
        pagerAdapter = new IdentifycationPagerAdapter(this,getSupportFragmentManager(), fragments, tabTitles); 
        viewPager.setAdapter(pagerAdapter);
        
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagers_tab_strip);
        tabStrip.setViewPager(viewPager);
        initTabStrip();
        
        titleView = (TextView) findViewById(R.id.order_title);
        backButton = (ImageButton) findViewById(R.id.btn_home_back);
        backButton.setOnClickListener(this);
        titleView.setText("认证");
    }
    
    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.GRAY);  //间隔线颜色
        // The float from applyDimension is truncated by the int cast, so at density 1.5 the 1dp
        // underline becomes 1.5px and then 1px, while the 4dp indicator becomes 6px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics)); //下划线
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics)); //滑动条高度
        // Text size uses SP, so it follows the user's font scale; with a scaled density of 2.0,
        // 18sp becomes 36px.
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#0a65c8"));
        tabStrip.setSelectedTextColor(Color.parseColor("#0a65c8"));
        tabStrip.setTabBackground(0);  //背景色
    }

	/**
	 * Hides the keyboard before finishing so it does not stay on screen over the previous
	 * activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home_back:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentFocus = this.getCurrentFocus();
			// getCurrentFocus is null when no view holds focus, and then there is no window token
			// to pass.
			if (currentFocus != null)
				imm.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The request fields are computed before super.onCreate; they only need preferences and
	 * resources, not the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    
	    context = this;
	    
	    requestCode = "8014";
	    timestamp = TimeUtils.getTimeStamp();
	    userId = PreferenceUtils.getValue(context, "USER_ID");
	    pageIndex = "1";
	    pageType = "1";
	    pageSize = "20";
	    appVersion = AppUtils.getVersion(this);
	    token = PreferenceUtils.getValue(context, "TOKEN");
        appSecret = getResources().getString(R.string.app_secret); 
        // The signature is the MD5 of requestCode, timestamp, token and appSecret joined in that
        // order with no separators.
        signature = Md5Utils.MD5Encode(requestCode+timestamp+token+appSecret);
	    
		// setContentView must come before initViews, because initViews looks up every view with
		// findViewById.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		
		initViews();
		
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
	
	/**
	 * Runs for touches that no view consumes. It returns whether the keyboard was hidden, and
	 * false when there is no manager, focus or window token.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
          View view = getCurrentFocus();
          if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null) {
              return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
          }
        }
        return false;
    }

}

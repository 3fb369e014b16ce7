/*
 * Shows the points-mall goods grid. onCreate binds the views and sends request 8010, and
 * endNetWork refills the goods list that the adapter shows. The two score labels are read from
 * stored preferences and read again on every resume. Cart, back and grid-item clicks go to
 * listener classes that each receive this activity.
 */
package com.dorbefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.GoodsAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_GrabShopListBycClass;
import com.dorbefen.bean.Response_GrabShopListBycClass_Good;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Shopping extends NetworkBaseActivity {
	
	private ImageButton cartButton;
	private List<Response_GrabShopListBycClass_Good> goods = new ArrayList<Response_GrabShopListBycClass_Good>();
	Response_GrabShopListBycClass goodsResponse;
	private GoodsAdapter goodsAdapter;
	private GridView goodsGrid;
	private TextView cScoreText;
	private TextView aScoreText;
	private TextView titleText;
	private final String logTag = "Shopping";

	/**
	 * Signs by MD5 of service code, request time, token and app secret joined in that order. The
	 * request asks for page "1", start "0" and limit "20", with an empty firstSort.
	 */
	private void loadGoods() {
		Date date = new Date();
		String requestTime = ApiConfig.millisecondFormat.format(date).toString();
		String userId = PreferenceUtils.getValue(getBaseContext(), "USER_ID");
		String city = PreferenceUtils.getValue(getBaseContext(), "CITY_CODE");
		String serviceCode = "8010";
		String page = "1";
		String firstSort = "";
		String start = "0";
		String limit = "20";
		String version = AppUtils.getVersion(this);
		String token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");
		String signature = Md5Utils.MD5Encode(serviceCode + requestTime + token
				+ getResources().getString(R.string.app_secret));
		requestGoodsList(serviceCode, requestTime, userId, page, city,
				firstSort, start, limit, version, token, signature);
	}

	private <T> void requestGoodsList(String serviceCode, String requestTime,
			String userId, String page, String city, String firstSort,
			String start, String limit, String version, String token,
			String signature) {

		netWorker.startNetWork(ApiRequests2.GetGrabShopListBycClass(
				serviceCode, requestTime, userId, page, city, firstSort, start,
				limit, version, token, signature));

	}

	/**
	 * Finds each view by id, fills the score labels from preferences, and gives the adapter the
	 * same goods list that endNetWork refills.
	 */
	private void bindViews() {
		cartButton = (ImageButton) findViewById(R.id.cartButton);
		cartButton.setImageResource(R.drawable.jinqu_rmd_btn);
		cartButton.setVisibility(View.VISIBLE);
		goodsGrid = (GridView) findViewById(R.id.goodsGrid);
		titleText = (TextView) findViewById(R.id.titleText);
		cScoreText = (TextView) findViewById(R.id.cScoreText);
		cScoreText.setText(PreferenceUtils.getValue(getBaseContext(), "C_SCORE")); 
		aScoreText = (TextView) findViewById(R.id.aScoreText);
		aScoreText.setText(PreferenceUtils.getValue(getBaseContext(), "A_SCORE")); 
		titleText.setText("积分商城");

		cartButton.setOnClickListener(new ShoppingHisGoodsListener(this));
		findViewById(R.id.backButton).setOnClickListener(new ShoppingCloseListener(this));

		goodsAdapter = new GoodsAdapter(goods, this);
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(new ShoppingItemClickListener(this));
	}

	@Override
	public void endNetWork(Message2 message) {

		switch (message.type) {
		case 8010:
			// The list is cleared before the payload is read; a null goods list leaves it empty
			// without notifying the adapter.
			goods.clear();
			goodsResponse = (Response_GrabShopListBycClass) message.payload;
			List<Response_GrabShopListBycClass_Good> goodList = goodsResponse
					.getGoods();
			if (goodList != null) {
				goods.addAll(goodList);
				goodsAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shopping;
	}

	@Override
	public void initView() {
		// initView only registers the activity; views are bound in onCreate.
		AppManager mAppManager = AppManager.getAppManager();
		mAppManager.addActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before loadGoods, since the reply writes through goodsAdapter.
		bindViews();
		loadGoods();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first start the labels are set twice;
		// later resumes pick up changed scores.
		cScoreText.setText(PreferenceUtils.getValue(getBaseContext(), "C_SCORE")); 
		aScoreText.setText(PreferenceUtils.getValue(getBaseContext(), "A_SCORE")); 
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
	}
}

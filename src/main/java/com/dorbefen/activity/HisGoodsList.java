/*
 * Shows the user's exchanged goods as a paged list with pull-to-refresh and load-more, together
 * with the A and C scores from preferences. requestOrders sends request 8039 for the range offset
 * to offset + pageSize. endNetWork appends the returned orders to scoreOrders, the list the
 * adapter shows, and moves offset forward. onResume and onRefresh reset offset to 0 so the next
 * reply replaces the list, while onLoadMore keeps offset and fetches the next page. An empty first
 * reply swaps the list for emptyLayout.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.ExchangeHistoryAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_HisGoodsList_8039;
import com.dorbefen.bean.Response_HisGoodsList_8039_scoreOrderList;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HisGoodsList extends NetworkBaseActivity implements OnClickListener,
		XListViewListener {
	/**
	 * Start index of the next page; it moves forward by pageSize only when a reply contains
	 * orders.
	 */
	private int offset = 0;
	private int pageSize = 20;
	/**
	 * The adapter gets this same list, so it is changed in place and then notifyDataSetChanged is
	 * called.
	 */
	private List<Response_HisGoodsList_8039_scoreOrderList> scoreOrders = new ArrayList<Response_HisGoodsList_8039_scoreOrderList>();

	@ViewInject(R.id.backButton)
	ImageView backButton;
	@ViewInject(R.id.titleView)
	TextView titleView;
	@ViewInject(R.id.aScoreView)
	TextView aScoreView;
	@ViewInject(R.id.cScoreView)
	TextView cScoreView;
	@ViewInject(R.id.contentDivider)
	View contentDivider;
	private XListView listView;
	private ExchangeHistoryAdapter adapter;
	private Context context;
	private String requestType, requestCode, timestamp, userId, version,
			token, secret, sign;
	private final String pageName = "HisGoodsList";
	private RelativeLayout emptyLayout;
	private boolean firstLoad = true;

	/**
	 * context is assigned here, and onRefresh and stopLoad both use it, so this method must run
	 * first; onResume makes sure it does.
	 */
	private <T> void requestOrders() {
		context = this;
		requestCode = "8039";
		Date nat = new Date();
		timestamp = ApiConfig.millisecondFormat.format(nat).toString();
		userId = PreferenceUtils.getValue(getBaseContext(),
				"USER_ID");
		token = PreferenceUtils.getValue(getBaseContext(),
				"TOKEN");
		secret = getResources().getString(R.string.secret);
		// The sign is the MD5 of requestCode, timestamp, token and secret in that order.
		sign = Md5Utils.MD5Encode(requestCode + timestamp + token + secret);
		version = AppUtils.getVersion(getBaseContext());
		requestType = "1";
		// The range is sent as start and end strings: with offset 20 and pageSize 20, the request
		// asks for "20" to "40".
		netWorker
				.startNetWork(ApiRequests2.Get8039API(requestCode, timestamp,
						userId, requestType, offset + "", offset + pageSize
								+ "", version, token, sign));
	}

	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		case 8039:
			stopLoad();
			Response_HisGoodsList_8039 response = (Response_HisGoodsList_8039) msg.payload;
			if (response != null) {
				// An offset of 0 means a fresh load, so the old orders are dropped before the new
				// ones are added.
				if (offset == 0) {
					scoreOrders.clear();
				}
				List<Response_HisGoodsList_8039_scoreOrderList> scoreOrderList = response
						.getScoreOrderList();
				// The empty view is shown only for the first reply; a later empty reply leaves the
				// list as it is.
				if (firstLoad) {
					if (scoreOrderList.size() == 0) {
						emptyLayout
								.setVisibility(RelativeLayout.VISIBLE);
						listView.setVisibility(RelativeLayout.GONE);
						contentDivider.setVisibility(View.GONE);
					}
				}
				// A full page of 20 means more orders may exist, so load-more stays on; a short
				// page, such as 7, turns it off.
				if (scoreOrderList.size() == pageSize) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				if (scoreOrderList != null && scoreOrderList.size() > 0) {
					emptyLayout.setVisibility(RelativeLayout.GONE);
					listView.setVisibility(RelativeLayout.VISIBLE);
					contentDivider.setVisibility(View.VISIBLE);
					// After the first full page, offset goes from 0 to 20.
					offset+=pageSize;
					this.scoreOrders.addAll(scoreOrderList);
				}
				adapter.notifyDataSetChanged();
				// This is cleared after the first non-null reply, even when that reply was empty.
				firstLoad = false;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		// The activity registers itself with AppManager here, while the layout id is requested.
		AppManager.getAppManager().addActivity(this);
		return R.layout.activity_his_goods_list;
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		emptyLayout=(RelativeLayout)findViewById(R.id.emptyLayout1);
		backButton.setOnClickListener(this);
		titleView.setText("已兑换商品");
		aScoreView.setText(PreferenceUtils.getValue(getBaseContext(),
				"A_SCORE"));
		cScoreView.setText(PreferenceUtils.getValue(getBaseContext(),
				"C_SCORE"));
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new ExchangeHistoryAdapter(scoreOrders, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(CommonUtils.getFriendlyTime(
				context, pageName));
		// Resetting offset makes endNetWork clear the list when the reply arrives.
		offset = 0;
		listView.setPullLoadEnable(true);
		requestOrders();

	}

	@Override
	public void onLoadMore() {
		requestOrders();

	}

	@Override
	protected void onResume() {
		// The scores are read again on each resume, which picks up values ExchangeGoodActivity
		// stored after an exchange.
		aScoreView.setText(PreferenceUtils.getValue(getBaseContext(),
				"A_SCORE"));
		cScoreView.setText(PreferenceUtils.getValue(getBaseContext(),
				"C_SCORE"));
		// Every resume reloads from the first page.
		offset = 0;
		requestOrders();
		super.onResume();
		MobclickAgent.onPageStart(pageName); // 统计页面
		MobclickAgent.onResume(this);
	}
	

	public void stopLoad() {
		// Saves the time under pageName; onRefresh reads it back through getFriendlyTime for the
		// refresh label.
		PreferenceUtils.saveTime(context, pageName);
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}

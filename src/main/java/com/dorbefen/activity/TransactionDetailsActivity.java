/*
 * Shows the user's account balance, rebate and a paged list of transactions, all fetched with
 * request type 8044. onResume and onRefresh set offset to 0 and request the first page, and
 * onLoadMore requests the page at the current offset. endNetWork clears the shared list when
 * offset is 0, appends the returned page, advances offset by pageSize and turns off load-more once
 * a page comes back short. The recharge and withdraw buttons open their screens, and the withdraw
 * screen receives the balance text currently shown.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.TransactionDetailAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_8044;
import com.dorbefen.bean.TransactionDetail;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionDetailsActivity extends NetworkBaseActivity implements
		View.OnClickListener, XListViewListener {
	
	private RelativeLayout emptyLayout;
	private Context context; 
	private TextView emptyText;
	private ImageView emptyImage;

	private String requestType;
	private String currentDate;
	private String userId;

	private String versionName;
	private String token;
	private String sign;
	@ViewInject(R.id.titlebar_back_imgbtn)
	ImageView backButton;
	@ViewInject(R.id.titlebar_title_txt)
	TextView titleView;
	@ViewInject(R.id.current_account_text)
	TextView balanceText;
	@ViewInject(R.id.current_rebata_text)
	TextView rebateText;
	@ViewInject(R.id.pullrefresh_listview)
	XListView listView;

	@ViewInject(R.id.waitpay_cancel_btn)
	Button rechargeButton;
	@ViewInject(R.id.withdrawcash_btn)
	Button withdrawButton;
	
	TransactionDetailAdapter adapter;

	private final String pageName = "TransactionDetailsActivity";

	/**
	 * The adapter is built around this same list, so rows are changed in place and then announced
	 * with notifyDataSetChanged; giving the field a new list would leave the adapter showing the
	 * old one.
	 */
	List<TransactionDetail> details = new ArrayList<TransactionDetail>();
	/**
	 * Position of the next page to request. It starts at 0 and rises by pageSize after each
	 * non-empty page. Setting it back to 0 makes the next response replace the list instead of
	 * extending it.
	 */
	private int offset = 0;
	private int pageSize = 10;

	/**
	 * Stays true until the first 8044 response is handled. It is sent with each request and
	 * decides which short-page branch runs.
	 */
	private boolean firstLoad = true;

	@Override
	public int getLayoutId() {
		return R.layout.act_transaction_details;
	}

	/**
	 * Called after every 8044 response, so emptyLayout must already have been found in initView.
	 */
	private void updateEmptyView() {
		if (details.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initView() {
		AppManager.getAppManager().addActivity(this);
		ViewUtils.inject(this);
		adapter = new TransactionDetailAdapter(details, this);
		backButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		titleView.setText("我的账户");
		emptyLayout = (RelativeLayout) this.findViewById(R.id.nothing_relative);
		context = this;
		emptyText = (TextView) this.findViewById(R.id.inflater_textview_nothing_tv);
		emptyImage = (ImageView) this.findViewById(R.id.inflater_textview_nothing_image);
		emptyText.setText("您目前还没有交易明细");
		emptyImage.setImageResource(R.drawable.empty_transaction);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(CommonUtils.getFriendlyTime(
				context, pageName));
	};
	
	/**
	 * Takes a fresh timestamp on every call and signs MD5(type + timestamp + token + app secret).
	 * The page window goes as strings, for example offset 10 and pageSize 10 become "10" and "10".
	 */
	private <T> void requestTransactions() {
		requestType = "8044";
		Date date = new Date();
		currentDate = ApiConfig.millisecondFormat.format(date).toString();
		userId = PreferenceUtils.getValue(getBaseContext(), "USER_ID");
		versionName = AppUtils.getVersion(getBaseContext());
		token = PreferenceUtils.getValue(getBaseContext(),
				"TOKEN");
		sign = Md5Utils.MD5Encode(requestType + currentDate + token
				+ getResources().getString(R.string.app_secret));
		
		startNetWork(ApiRequests2.getTransaction(requestType, currentDate, versionName, token, sign, userId, "1", offset + "", pageSize + "", firstLoad));
		}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.titlebar_back_imgbtn:
			finish();
			break;
			
		case R.id.waitpay_cancel_btn:
			Intent intent = new Intent();
			intent.setClass(TransactionDetailsActivity.this, SelectRechargeTypeActivity.class);
			intent.putExtra("title", "充值");
			startActivity(intent);
			break;
			
		case R.id.withdrawcash_btn:
			Intent intent1 = new Intent();
			intent1.setClass(TransactionDetailsActivity.this, WithdrawCashActivity.class);
			// Passes the balance exactly as shown: the last non-empty c_amount, or the layout's
			// default text if no response has arrived yet.
			intent1.putExtra("CASH_KEY", balanceText.getText().toString());
			startActivity(intent1);
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(CommonUtils.getFriendlyTime(
				context, pageName));
		// Setting offset to 0 makes endNetWork clear the old rows when the response arrives.
		offset = 0;
		requestTransactions();

	}

	@Override
	public void onLoadMore() {
		requestTransactions();

	}

	/**
	 * Saves the time under pageName, which getFriendlyTime later reads for the refresh label. Both
	 * animations are stopped whichever one was running.
	 */
	public void stopLoad() {
		PreferenceUtils.saveTime(context, pageName);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		
		case 8044:
			stopLoad();
			Response_8044 cashAccount = (Response_8044)msg.payload;
			// With a null payload nothing is updated, although the loading indicators have already
			// been stopped.
			if(cashAccount != null) {
				String c_amount = cashAccount.getC_amount();
				cashAccount.getA_amount();
				String mRebate = cashAccount.getRebate();
				
				// Balance and rebate change only when c_amount is non-empty, and the balance is
				// also cached under CURRENT_ACCOUNT.
				if (!TextUtils.isEmpty(c_amount)) {
					
					PreferenceUtils.setValue(TransactionDetailsActivity.this, "CURRENT_ACCOUNT", c_amount);
					
					balanceText.setText(c_amount);
					
					rebateText.setText("￥ " + mRebate);
					
				}
				
				if (offset == 0) {
					details.clear();
				}
				
				List<TransactionDetail> temp = cashAccount.getConsumeDetail();
				// With pageSize 10: if the page at offset 10 (not the first load) returns 4 rows,
				// a no-more-data toast shows and load-more is turned off, then the 4 rows are
				// appended and offset becomes 20. If the first load returns 4 rows, load-more is
				// turned off without a toast. On a later refresh, where offset is 0 but firstLoad
				// is false, neither branch runs.
				if (temp != null && temp.size() < pageSize && !firstLoad && offset > 0) {
					ToastUtils.showShortToast(TransactionDetailsActivity.this, getResources().getString(R.string.no_more_data));
					listView.setPullLoadEnable(false);
				} else if (temp != null && temp.size() < pageSize && firstLoad) {
					listView.setPullLoadEnable(false);
				}
				// An empty page leaves offset unchanged, so the next load-more asks for the same
				// window again.
				if (temp != null && temp.size() > 0) {
					offset += pageSize;
					details.addAll(temp);
					adapter.notifyDataSetChanged();
				}
				updateEmptyView();
				firstLoad = false;
			}
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(TransactionDetailsActivity.this);
	}

	@Override
	protected void onResume() {
		// Every return to the foreground turns load-more back on and fetches the first page and
		// balance again.
		listView.setPullLoadEnable(true);
		offset = 0;
		requestTransactions();
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(TransactionDetailsActivity.this);

	}
}

/*
 * Shows the user's past orders in a paged pull-to-refresh list. When an order is tapped, it
 * fetches that order's details and hands them back to the calling activity as the order to copy.
 * onCreate binds the views, builds the signed request parameters, then requests the first page.
 * endNetWork receives both kinds of response and tells them apart by API type: 8021 for a list
 * page, 8022 for an order detail. pageOffset, pageSize and hasMore are shared by the list request,
 * the response handler and the refresh and load-more callbacks, and together decide whether a page
 * replaces or extends the list.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.OrderAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.OrderListResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OrderListCopyActivity extends NetworkBaseActivity implements
		OnClickListener, OnItemClickListener, XListViewListener {
	private final String tag = "OrderListCopyActivity";
	private RelativeLayout emptyLayout;// 无订单布局
	private ImageButton backButton;
	private TextView titleView;
	private TextView actionView;
	private TextView invoiceButton;
	private XListView orderListView;// 订单列表
	private OrderAdapter orderAdapter;
	private Context context;
	/**
	 * Backs the adapter directly, so changes show only after notifyDataSetChanged.
	 */
	private List<OrderResult> orders = new ArrayList<OrderResult>();// 存放整合后的显示订单数据
	private String selectedOrderId;
	private String selectedCode;
	private String apiCode;
	private String timeStamp;
	private String signature;
	private String token;// 令牌
	private String appSecret;
	private String userId;
	private String pageType;
	private String filterKey;
	private String appVersion;
	/**
	 * Advanced by pageSize after each successful page and reset to 0 on refresh.
	 */
	private int pageOffset;// 每页起始数据
	private int pageSize;// 每页数据量
	/**
	 * When true, the next page response is appended instead of replacing the list; it also drives
	 * whether pull-to-load is enabled.
	 */
	private boolean hasMore = false;// 是否有更多数据
	private boolean created = false;// 是否已创建

	// 订单详情
	private String detailApiCode;
	private String detailSignature;
	private OrderFormResult orderFormResult;

	@Override
	public void initView() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_list_copy;
	}

	private void initViews() {
		context = this;
		emptyLayout = (RelativeLayout) findViewById(R.id.iv_empty);
		actionView = (TextView) findViewById(R.id.tv_action);
		invoiceButton = (TextView) findViewById(R.id.tv_invoice);
		invoiceButton.setText("申请发票");
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.ibt_back);
		orderListView = (XListView) findViewById(R.id.lv_order);
		orderAdapter = new OrderAdapter(context, orders);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(this);
		titleView.setText("复制订单");
		backButton.setOnClickListener(this);
		actionView.setOnClickListener(this);
		orderListView.setXListViewListener(this);
		orderListView.setPullLoadEnable(hasMore);
		orderListView.setRefreshTime(CommonUtils.getFriendlyTime(context, tag));
		invoiceButton.setOnClickListener(this);
		actionView.setVisibility(View.GONE);
	}

	/**
	 * 订单列表参数
	 */
	private void initParams() {
		apiCode = "8021";
		// The timestamp is taken once here and reused by every later list and detail request from
		// this screen.
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		pageType = "1";
		pageOffset = 0;
		pageSize = 20;
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		appSecret = getResources().getString(R.string.app_secret);
		// The signature is the MD5 of apiCode, timestamp, token and app secret, concatenated in
		// that order.
		signature = Md5Utils.MD5Encode(apiCode + timeStamp + token
				+ appSecret);
	}

	/**
	 * 获取我的订单列表
	 **/
	private <T> void requestOrderList() {
		try {
			// Sends the current offset and size as strings, e.g. offset 40 and size 20 for the
			// third page.
			netWorker
					.startNetWork(ApiRequests2.getOrderListApi(apiCode,
							timeStamp, userId, pageType, filterKey, pageOffset
									+ "", pageSize + "", appVersion, token,
							signature));
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the error is only logged, startNetWork is not reached, and the
			// list keeps its current state.
			e.printStackTrace();
		}
	}

	/**
	 * 获取订单详情MetaData
	 **/
	private <T> void requestOrderDetail(String apiCode, String timeStamp,
			String userId, String pageType, String selectedOrderId,
			String selectedCode, String appVersion, String token,
			String signature) {
		try {
			netWorker
					.startNetWork(ApiRequests2.getOrderDetailApi(apiCode,
							timeStamp, userId, pageType, selectedOrderId,
							selectedCode, appVersion, token, signature));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void endNetWork(Message2 msg2) {
		switch (msg2.type) {
		case 8021:
			OrderListResult orderResult = (OrderListResult) msg2.payload;
			if (orderResult != null) {

				// A null or empty order list shows the empty layout and disables load-more; orders
				// already shown are left as they are.
				if (orderResult.getOrders() == null
						|| "".equals(orderResult.getOrders())
						|| orderResult.getOrders().size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					hasMore = false;
					orderListView.setPullLoadEnable(hasMore);
					stopLoad();
				} else {
					// Only result code "0000" updates the list.
					if (orderResult.getResult().equals("0000")) {
						emptyLayout.setVisibility(View.GONE);
						// After a refresh hasMore is false, so the page replaces the list; during
						// load-more it is true, so the page is appended.
						if (hasMore) {
							orders.addAll(orderResult.getOrders());
						} else {
							orders.clear();
							orders.addAll(orderResult.getOrders());
						}
						pageOffset += pageSize;
						// A full page implies more data may follow. With pageSize 20, a page of 20
						// orders keeps load-more on and moves pageOffset to 20; a page of 12 turns
						// it off.
						if (orderResult.getOrders().size() >= pageSize) {
							hasMore = true;
						} else {
							hasMore = false;
						}
						orderListView.setPullLoadEnable(hasMore);
						stopLoad();
						orderAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 8022:
			orderFormResult = (OrderFormResult) msg2.payload;
			// Orders with classify "5" are rejected with a toast instead of being returned.
			if(orderFormResult.getOrder().getClassify().equals("5")){
				ToastUtils.showShortToast(context,
						"搬家订单不可复制");
			}else{
				//不同城市订单不可复制
				if(orderFormResult.getOrder().getCity_code().contains(PreferenceUtils.getValue(context, "CITY_CODE"))){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The caller receives the full detail result under the key "orderFormBean",
					// together with RESULT_OK.
					bundle.putSerializable("orderFormBean", orderFormResult);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					ToastUtils.showShortToast(context,
							"请复制"+PreferenceUtils.getValue(context, "CITY_NAME")+"订单");
				}
			}
			break;

		}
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// initViews must run first because it assigns context, which initParams uses to read
		// preferences.
		initViews();
		initParams();
		requestOrderList();
		created = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 网络请求订单详情
		detailApiCode = "8022";
		// Signed like the list request but with code 8022, reusing the list's timestamp and token.
		detailSignature = Md5Utils.MD5Encode(detailApiCode + timeStamp
				+ token + appSecret);
		// Subtracts one from the row position, so position 1 maps to the first order.
		selectedOrderId = orders.get(position - 1).getOrder_id();
		requestOrderDetail(detailApiCode, timeStamp, userId, pageType,
				selectedOrderId, selectedCode, appVersion, token, detailSignature);
	}

	@Override
	public void onLoadMore() {
		requestOrderList();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		orderListView.setRefreshTime(CommonUtils.getFriendlyTime(context, tag));
		// Clearing hasMore and the offset makes the next 8021 response replace the list, starting
		// from its first page.
		hasMore = false;
		pageOffset = 0;
		requestOrderList();
	}

	public void stopLoad() {
		// Saves the load time under this activity's tag, the same key given to getFriendlyTime for
		// the refresh label, then stops both spinners.
		PreferenceUtils.saveTime(context, tag);
		orderListView.stopRefresh();
		orderListView.stopLoadMore();
	}
}

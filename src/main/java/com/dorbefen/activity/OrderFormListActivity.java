/*
 * Lists the stored user's orders in a pull-to-refresh XListView and lets the user pick orders for
 * an invoice. loadOrders sends request 8021 with a start index. endNetWork then replaces or
 * appends the returned page depending on hasMore, and advances the index of the active mode. Two
 * modes share one list view: normal mode (stateFilter null) browses orders and opens detail
 * screens, and invoice mode (stateFilter "1") shows a checkable adapter whose selections onClick
 * forwards to ApplyInvoiceActivity. onResume reloads the first page every time the screen returns.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.CheckableOrderAdapter;
import com.dorbefen.adapter.CheckableOrderViewHolder;
import com.dorbefen.adapter.OrderFormAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.OrderListResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OrderFormListActivity extends NetworkBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	private final String tag = "OrderFormListActivity";
	private Context context;
	private TextView titleView, applyButton;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private XListView listView;
	private ImageButton backButton;
	private String apiCode, timeStamp, userId, pageNo, appVersion, token, sign,
			signKey;
	/**
	 * Start index sent with each request. endNetWork adds pageSize after each non-empty page, so
	 * it runs 0, 10, 20 in normal mode; invoicePageIndex does the same in invoice mode.
	 */
	private int normalPageIndex = 0;
	private int invoicePageIndex = 0;
	private int pageSize = 10;
	private OrderFormAdapter normalAdapter;
	private CheckableOrderAdapter selectableAdapter;
	/**
	 * When true, the next response is appended; when false, it replaces the list. endNetWork sets
	 * it true only after a full page, and refresh, resume and the mode switch reset it to false.
	 */
	private boolean hasMore = false;
	/**
	 * invoiceMode picks which list and adapter a response fills, applyMode makes the title button
	 * submit instead of switch, and stateFilter is sent to the server. onClick sets all three
	 * together when entering invoice mode.
	 */
	private boolean invoiceMode = false;
	private List<OrderResult> selectedOrders = new ArrayList<OrderResult>();
	private boolean applyMode = false;
	private List<OrderResult> invoiceOrders = new ArrayList<OrderResult>();
	private List<OrderResult> normalOrders = new ArrayList<OrderResult>();
	private final int invoiceRequestCode = 3;
	private String stateFilter = null;
	private boolean firstLoad = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 8 is OrderInstantaneityActivity, started from onItemClick; a result code of 8
		// closes this list too.
		case 8:
			if (resultCode == 8) {
				finish();
			}
			break;
		// ApplyInvoiceActivity returning RESULT_OK closes this list as well.
		case invoiceRequestCode:
			if (resultCode == RESULT_OK)
				finish();
			break;

		// Request 10 comes from OrderDetailActivity. A result of 20 resets to the first page,
		// which onResume then reloads; hasMore is false, so that page replaces the list.
		case 10:// 订单详情返回
			if (resultCode == 20) {
				hasMore = false;
				normalPageIndex = 0;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_user:
			if (applyMode) {
				// Second tap in invoice mode gathers the checked orders and passes them as a
				// serializable list; with none checked, only a toast is shown.
				collectSelectedOrders();
				if (selectedOrders != null) {
					if (selectedOrders.size() > 0) {
						Intent intent = new Intent(context,
								ApplyInvoiceActivity.class);
						intent.putExtra("orderidlist",
								(Serializable) selectedOrders);
						startActivityForResult(intent, invoiceRequestCode);
					} else {
						ToastUtils.showShortToast(context, "至少要选择一项");
					}
				}
			} else {
				// First tap resets both indices and hasMore so the invoice response replaces the
				// list, then changes the button text so the next tap submits.
				hasMore = false;
				invoiceMode = true;
				stateFilter = "1";
				invoicePageIndex = 0;
				normalPageIndex = 0;
				loadOrders(invoicePageIndex);
				applyMode = true;
				emptyText.setText("你暂时没有可申请发票的订单");
				applyButton.setText("立即申请");
			}
			break;
		default:
			break;
		}
	}

	private void initViews() {
		// context is set here and initParams reads preferences through it, so initViews must run
		// before initParams.
		this.context = this;
		this.emptyText = (TextView) findViewById(R.id.tv_empty_text);

		this.emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);

		this.applyButton = (TextView) findViewById(R.id.btn_user);
		applyButton.setVisibility(View.VISIBLE);
		applyButton.setText("申请发票");
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		listView = (XListView) findViewById(R.id.post_list_view);
		listView.setOnItemClickListener(this);
		titleView.setText("我的订单");
		backButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// The refresh label reads the time stored under tag, which stopLoad saves after each
		// response.
		listView.setRefreshTime(CommonUtils.getFriendlyTime(this.context, tag));

	}

	private <T> void loadOrders(int pi) {
		// pageNo stays "1"; paging is carried by pi, the start index, alongside pageSize. If
		// building the request throws an encoding error, it is only logged and startNetWork is not
		// called.
		try {
			this.netWorker
					.startNetWork(ApiRequests2.getOrderListApi(apiCode,
							timeStamp, userId, pageNo, stateFilter, pi + "",
							pageSize + "", appVersion, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		apiCode = "8021";// 接口编码
		// The timestamp and sign are computed once here and reused by every later loadOrders call
		// in this activity.
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		pageNo = "1";
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		signKey = this.getResources().getString(R.string.sign_key);
		sign = Md5Utils.MD5Encode((apiCode + timeStamp + token + signKey));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将当前页面加入管理列表
		AppManager.getAppManager().addActivity(this);
		initViews();
		initParams();
		stateFilter = null;
		normalPageIndex = 0;
		firstLoad = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 0 is not a data row, so the data index is position - 1 throughout; tapping
		// position 3, for example, reads order 2.
		if (position == 0)
			return;
		String state = null;
		if (invoiceMode) {
			if (position - 1 >= invoiceOrders.size())
				return;
			state = invoiceOrders.get(position - 1).getState();
		} else {
			state = normalOrders.get(position - 1).getState();
		}

		// In invoice filter mode a tap toggles the row checkbox instead of opening a screen; only
		// a real price equal to the exact string "0.00" is refused.
		if (stateFilter != null && "1".equals(stateFilter)) {
			CheckableOrderViewHolder vh = (CheckableOrderViewHolder) view
					.getTag();
			if (vh != null) {
				if (invoiceOrders.get(position - 1).getReal_price()
						.equals("0.00")) {
					ToastUtils.showShortToast(context, " 实际金额为零元不能申请发票");
				} else {
					vh.checkBox.toggle(); // 反转CheckBox的选择状态
					// The choice is kept both in the adapter's selection map, which
					// collectSelectedOrders reads, and on the order object itself.
					selectableAdapter.getIsSelected().put(position - 1,
							vh.checkBox.isChecked());
					if (vh.checkBox.isChecked()) {
						invoiceOrders.get(position - 1).setChecked(true);
					} else {
						invoiceOrders.get(position - 1).setChecked(false);
					}
				}
			}
		} else {
			// Routing by state: 3 or 4 with classify 5 opens OrderDetailActivity, and other
			// classify values open OrderInstantaneityActivity. State 1 opens WaitForOrderActivity
			// with its location and submit time; any other state opens OrderDetailActivity.
			if (state.equals("3") || state.equals("4")) {
				if (normalOrders.get(position - 1).getClassify().equals("5")) {
					Intent intent = new Intent(OrderFormListActivity.this,
							OrderDetailActivity.class);
					intent.putExtra("order_id", normalOrders.get(position - 1)
							.getOrder_id());
					intent.putExtra("order_state", state);
					intent.putExtra("from", "2");
					// Request 10 lets a result of 20 reset paging in onActivityResult.
					startActivityForResult(intent, 10);
				} else {
					Intent intent = new Intent(OrderFormListActivity.this,
							OrderInstantaneityActivity.class);
					intent.putExtra("order_id", normalOrders.get(position - 1)
							.getOrder_id());
					intent.putExtra("order_state", state);
					startActivityForResult(intent, 8);
				}
			} else if (state.equals("1")) {
				Intent intent = new Intent(OrderFormListActivity.this,
						WaitForOrderActivity.class);
				intent.putExtra("longitude", normalOrders.get(position - 1)
						.getLongitude());
				intent.putExtra("latitude", normalOrders.get(position - 1)
						.getLatitude());
				intent.putExtra("order_id", normalOrders.get(position - 1)
						.getOrder_id());
				intent.putExtra("submit_time", normalOrders.get(position - 1)
						.getSubmit_time());
				startActivity(intent);

			} else {
				Intent intent = new Intent(OrderFormListActivity.this,
						OrderDetailActivity.class);
				intent.putExtra("order_id", normalOrders.get(position - 1)
						.getOrder_id());
				intent.putExtra("order_state", state);
				intent.putExtra("from", "2");
				startActivityForResult(intent, 10);
			}
		}

	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(CommonUtils.getFriendlyTime(this.context, tag));
		// Refresh reloads from index 0 of whichever mode is active, and hasMore false makes the
		// response replace the list.
		hasMore = false;
		if (stateFilter == null) {
			normalPageIndex = 0;
			loadOrders(normalPageIndex);
		} else {
			invoicePageIndex = 0;
			loadOrders(invoicePageIndex);
		}
	}

	@Override
	public void onLoadMore() {
		if (stateFilter == null) {
			loadOrders(normalPageIndex);
		} else {
			loadOrders(invoicePageIndex);
		}
	}

	/**
	 * 已选订单列表
	 */
	private void collectSelectedOrders() {
		// Cleared first so repeated taps do not duplicate entries; the loop treats the selection
		// map's keys as indices 0 to size - 1 into invoiceOrders.
		selectedOrders.clear();
		if (null == selectableAdapter) {
			return;
		}
		if (null == selectableAdapter.getIsSelected()) {
			return;
		}
		for (int i = 0; i < selectableAdapter.getIsSelected().size(); i++) {
			if (selectableAdapter.getIsSelected().get(i)) {
				selectedOrders.add(invoiceOrders.get(i));
			}
		}
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8021:
			// Called before any checks so the pull indicators stop even for an empty or failed
			// response.
			stopLoad();
			OrderListResult orderListResult = (OrderListResult) message.payload;
			if (null != orderListResult) {
				if (orderListResult.getOrders() == null
						|| orderListResult.getOrders().size() == 0) {
					// Both indices are 0 only for a first page, so an empty later page leaves the
					// current list visible.
					if (normalPageIndex == 0 && invoicePageIndex == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} else if (orderListResult.getResult().equals("0000")) {
					emptyLayout.setVisibility(View.GONE);
					if (hasMore) {
						if (invoiceMode) {
							if (orderListResult.getOrders().size() > 0) {
								// The index advances by pageSize, not by the page's actual count:
								// after one page of 10, the next request starts at 10.
								invoicePageIndex += pageSize;
							}
							invoiceOrders.addAll(orderListResult.getOrders());
							if (null == selectableAdapter) {
								selectableAdapter = new CheckableOrderAdapter(
										context, invoiceOrders);
								listView.setAdapter(selectableAdapter);
								selectableAdapter.initDate(invoiceOrders);
							} else {
								selectableAdapter.initDate(invoiceOrders);
								selectableAdapter.notifyDataSetChanged();
							}
						} else {

							if (orderListResult.getOrders().size() > 0) {
								normalPageIndex += pageSize;
							}
							normalOrders.addAll(orderListResult.getOrders());
							if (null == normalAdapter) {
								normalAdapter = new OrderFormAdapter(context,
										normalOrders);
								listView.setAdapter(normalAdapter);
							} else {
								normalAdapter.notifyDataSetChanged();
							}
						}
					} else {
						if (invoiceMode) {
							// Replace path: the list is cleared in place rather than reassigned,
							// so invoiceOrders remains the object the adapter was created with.
							invoiceOrders.clear();
							if (orderListResult.getOrders().size() > 0) {
								invoicePageIndex += pageSize;
							}
							invoiceOrders.addAll(orderListResult.getOrders());
							if (null == selectableAdapter) {
								selectableAdapter = new CheckableOrderAdapter(
										context, invoiceOrders);
								listView.setAdapter(selectableAdapter);
								selectableAdapter.initDate(invoiceOrders);
							} else {
								selectableAdapter.initDate(invoiceOrders);
								selectableAdapter.notifyDataSetChanged();
							}
						} else {
							normalOrders.clear();
							if (orderListResult.getOrders().size() > 0) {
								normalPageIndex += pageSize;
							}
							normalOrders.addAll(orderListResult.getOrders());
							if (null == normalAdapter) {
								normalAdapter = new OrderFormAdapter(context,
										normalOrders);
								listView.setAdapter(normalAdapter);
							} else {
								normalAdapter.notifyDataSetChanged();
							}
						}
					}
					// A page of pageSize or more means another page may follow. For example, 10
					// orders sets hasMore and keeps pull-load on, while 7 orders turns it off.
					// Both branches apply the same rule.
					if (invoiceMode) {
						if (orderListResult.getOrders().size() >= this.pageSize) {
							hasMore = true;
						} else {
							hasMore = false;
						}
					} else {
						if (orderListResult.getOrders().size() >= this.pageSize) {
							hasMore = true;
						} else {
							hasMore = false;
						}
					}
					listView.setPullLoadEnable(hasMore);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pulllist_view;
	}

	@Override
	public void initView() {

	}

	@Override
	protected void onResume() {
		// Every return to the screen reloads from index 0 with hasMore false, so the list is
		// replaced. stateFilter is left as is, so invoice mode reloads its own list.
		hasMore = false;
		normalPageIndex = 0;
		invoicePageIndex = 0;
		loadOrders(normalPageIndex);
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	public void stopLoad() {
		// Saves the time under tag so the next getFriendlyTime label reflects this load.
		PreferenceUtils.saveTime(this.context, tag);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}

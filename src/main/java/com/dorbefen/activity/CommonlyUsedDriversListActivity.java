/*
 * Lists the user's saved drivers, reloads them from the server on every onResume, and deletes one
 * after a confirm dialog. initView injects the annotated views, registers the activity with
 * AppManager and binds a DriverAdapter to displayedDrivers. That list is kept for the activity's
 * whole life: each response refills it and calls notifyDataSetChanged. A long press records the
 * driver's id and position and shows the dialog; the positive button sends the delete request, and
 * the type-1 reply removes that position locally. Back returns the driver count from the last
 * server list as "driver_amount".
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.DriverAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response8071;
import com.dorbefen.bean.Response8071.Driver;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonlyUsedDriversListActivity extends NetworkBaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {
	@ViewInject(R.id.driver_menu_list_view)
	SwipeMenuListView driverListView;
	@ViewInject(R.id.nav_list_button)
	ImageButton backButton;// 返回按钮
	@ViewInject(R.id.nav_title_name)
	TextView titleView; // 标题
	@ViewInject(R.id.nav_register_name)
	TextView addLabelView;
	@ViewInject(R.id.common_driver_add_view)
	ImageView addButton;
	@ViewInject(R.id.empty_driver_view)
	LinearLayout emptyView;// 无数据显示
	/**
	 * The list from the last 8071 response; positions from long presses index into it.
	 */
	List<Driver> drivers;
	private String selectedDriverId;// 选中要删除的司机的Id
	int selectedPosition; // 选中要删除的司机的position
	private final String pageName = "CommonlyUsedDriversListActivity";
	private Response8071 response;
	DriverAdapter driverAdapter;
	Context context;
	private ConfirmDialog confirmDialog;
	/**
	 * Request code for the add screen; the onResume reload picks up any new driver after
	 * returning.
	 */
	private final int requestCodeAdd = 187;
	/**
	 * Reused for each delete: it is cleared, then holds only the selected id.
	 */
	List<String> driverIds=new ArrayList<String>();
	/**
	 * The adapter's backing list. It is never replaced, only cleared and refilled, so the adapter
	 * always sees the current content.
	 */
	private List<Driver> displayedDrivers=new ArrayList<Driver>();

	/**
	 * dp转为Px
	 */
	final int dipToPx(int dp) {
		// Example: 10 dp at density 2.0 gives 20 px, and the int cast truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * 获取司机列表
	 */
	private void requestDrivers() {
		// The reply arrives in endNetWork as type 8071.
		startNetWork(ApiRequests2.getDrivers(this,"2", null));
	}

	private void showDeleteDialog() {
		// The dialog is created once and reused; both buttons call this activity's onClick, which
		// tells them apart by view id.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(CommonlyUsedDriversListActivity.this,
					null);
			confirmDialog.setContent("确定删除此司机吗？");
			confirmDialog.setNegativeButton(this);
			confirmDialog.setPositiveButton(this);
		}
		confirmDialog.show();
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8071:
			if (!message.failed) {
				// The list is cleared first so a reload replaces the rows instead of appending,
				// and a null driver list counts as empty.
				displayedDrivers.clear();
				response = (Response8071) message.payload;
				drivers = response.getDrivers();
				if (drivers != null){
					displayedDrivers.addAll(drivers);
				}
				if (displayedDrivers.size()>0) {
					emptyView.setVisibility(View.GONE);
					driverListView.setVisibility(View.VISIBLE);
				}else {
					emptyView.setVisibility(View.VISIBLE);
					driverListView.setVisibility(View.GONE);
				}
				driverAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (!message.failed) {
				displayedDrivers.clear();
				// Removes the row remembered from the long press, then mirrors drivers into the
				// adapter's list.
				drivers.remove(selectedPosition);
				displayedDrivers.addAll(drivers);
				driverAdapter.notifyDataSetChanged();
				if (drivers.size()==0) {
					emptyView.setVisibility(View.VISIBLE);
					driverListView.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_drive_swipe_listview;
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		context = this;
		backButton.setOnClickListener(this);
		titleView.setText("常用司机");
		addLabelView.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.VISIBLE);
		addButton.setImageResource(R.drawable.ic_common_add_driver);
		addButton.setOnClickListener(this);

		// 设置swipe listview对应的adapter
		driverAdapter = new DriverAdapter(displayedDrivers,
				CommonlyUsedDriversListActivity.this);
		driverListView.setOnItemLongClickListener(this);
		driverListView.setAdapter(driverAdapter);
		// 设置自定义的SwipeMenuCreator
		SwipeMenuCreatorListener menuCreator = new SwipeMenuCreatorListener(
				CommonlyUsedDriversListActivity.this);
		driverListView.setMenuCreator(menuCreator);

		driverListView
				.setOnMenuItemClickListener(new DeleteDriverMenuListener(
						CommonlyUsedDriversListActivity.this));
		driverListView
				.setOnSwipeListener(new CommonlyUsedDriversSwipeListener(
						CommonlyUsedDriversListActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_list_button:
			Intent intent = new Intent();
			intent.putExtra("driver_amount",
					response != null && response.getDrivers() != null ? response.getDrivers().size() : 0);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.common_driver_add_view:
			Intent addDriver=new Intent();
			addDriver.setClass(this, AddCommonDriverActivity.class);
			startActivityForResult(addDriver, requestCodeAdd);
			break;
		case R.id.dialog_positve_button:
			confirmDialog.dismiss();
			driverIds.clear();
			driverIds.add(selectedDriverId);
			// Sends only the selected driver's id; its reply is handled as type 1 in endNetWork.
			startNetWork(ApiRequests2.getDeleteCommonDriver(this, driverIds));
			break;
		case R.id.dialog_negative_button:
			confirmDialog.dismiss();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes drivers, which mirrors displayedDrivers after the last reload.
		// Returning false leaves the long press unconsumed.
		selectedDriverId = drivers.get(position).getDriver_id();
		selectedPosition = position;
		showDeleteDialog();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first showing and on every return, such as from the add screen.
		requestDrivers();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
}

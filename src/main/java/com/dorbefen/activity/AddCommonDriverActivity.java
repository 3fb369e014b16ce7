/*
 * A screen for adding a common driver, driven by replies that NetworkBaseActivity delivers to
 * endNetWork and sorts by msg.type. initView requests the service driver list (handled as type 3).
 * The user then types a phone number or picks one from contacts, and the query button looks that
 * driver up (type 8075) and fills the driver card. The add button sends the mobile number cached
 * from the last successful lookup (type 8073); on success the screen sets result 0 and closes. In
 * every branch a reply with failed set is ignored, so the screen keeps its previous state.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.DriverServiceAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Driver_ServiceListResult;
import com.dorbefen.bean.Driver_ServiceListResult.Driver_Service;
import com.dorbefen.bean.Response8075;
import com.dorbefen.bean.Response8075.Driver;
import com.dorbefen.utils.InputFormatUtils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddCommonDriverActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.btn_head_back)
	ImageView backButton;
	@ViewInject(R.id.tv_btn_contact_list_obtain_canon_driver)
	TextView pickContactButton;
	@ViewInject(R.id.iv_clear_phone_input_obtain_canon_driver)
	ImageView clearIcon;
	@ViewInject(R.id.iv_btn_query_driver_obtain_canon_driver)
	ImageView queryButton;
	@ViewInject(R.id.rl_common_driver_info_obtain_canon_driver)
	RelativeLayout driverInfoLayout;
	@ViewInject(R.id.iv_driver_avatar_obtain_canon_driver)
	CircleImageView avatarView;
	@ViewInject(R.id.tv_driver_name_obtain_canon_driver)
	TextView nameView;
	@ViewInject(R.id.iv_driver_info_add_btn_obtain_canon_driver)
	ImageView addButton;
	@ViewInject(R.id.et_tel_number_obtain_canon_driver)
	EditText phoneEdit;
	@ViewInject(R.id.tv_car_number_obtain_canon_driver)
	TextView carNoView;
	@ViewInject(R.id.tv_car_name_obtain_canon_driver)
	TextView carNameView;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_driver_list_hint_obtain_canon_driver)
	TextView driverListHint;
	@ViewInject(R.id.lv_driver_list_obtain_canon_driver)
	ListView driverListView;
	/**
	 * The adapter is built over the drivers list below and is also given the handler, so list rows
	 * can post back to this activity.
	 */
	private DriverServiceAdapter driverAdapter;
	private String driverName;
	private String carNo;
	private String carName;
	/**
	 * Set only from a successful driver lookup, never from the edit box; editing the number after
	 * a lookup does not change who is added until the query is run again.
	 */
	private String mobileNo;
	private String avatarUrl;
	Handler handler;
	private final String TAG = "AddCommonDriverActivity";
	private final int REQUEST_CONTACT = 204;// 选择联系人
	private Driver_ServiceListResult driverResult;
	/**
	 * Owned by this activity and shared with driverAdapter; it is refilled in place (clear, then
	 * addAll), so the adapter sees new rows after notifyDataSetChanged.
	 */
	private List<Driver_Service> drivers = new ArrayList<Driver_Service>();

	/**
	 * Sends the number cached by the last lookup; the success branch for type 8073 in endNetWork
	 * closes the screen.
	 */
	private void addDriver() {

		startNetWork(ApiRequests2.addCommonDriver(this, mobileNo));

	}


	/**
	 * Starts a lookup by phone number; endNetWork's 8075 branch reads the reply as a Response8075
	 * and fills the driver card from it.
	 */
	final void queryDriver(String phoneNumb) {
		startNetWork(ApiRequests2.getDriverDetail(this, phoneNumb));
	}



	@Override
	public void endNetWork(Message2 msg) {

		switch (msg.type) {
		// 获取某个司机详细信息
		case 8075:
			// All driver fields are cached in members first, because the add button later reads
			// mobileNo from that cache.
			if (!msg.failed) {
				Response8075 loadResponse = (Response8075) msg.payload;
				if (loadResponse != null) {
					Driver driver = loadResponse.getDriver();
					if (driver != null) {
						driverInfoLayout.setVisibility(View.VISIBLE);
						driverName = driver.getName();
						carNo = driver.getCar_no();
						carName = driver.getCar_name();
						mobileNo = driver.getMobile_no();
						avatarUrl = driver.getFace_pic();
						// When the avatar URL is empty, the face_default drawable is shown
						// instead, so no avatar from an earlier driver stays on screen.
						if (!TextUtils.isEmpty(avatarUrl)) {
							query.id(avatarView).image(avatarUrl,true, true);
						} else {
							query.id(avatarView).image(getResources().getDrawable(R.drawable.face_default));
						}
						// Empty fields clear their view, so no text from a previously shown
						// driver stays.
						if (!TextUtils.isEmpty(driverName)) {

							nameView.setText(driverName);
						} else {
							nameView.setText("");
						}
						if (!TextUtils.isEmpty(carNo)) {

							carNoView.setText(carNo);
						} else {
							carNoView.setText("");
						}
						if (!TextUtils.isEmpty(carName)) {

							carNameView.setText(carName);
						} else {
							carNameView.setText("");
						}
						driverInfoLayout.setVisibility(View.VISIBLE);
					} else {
						ToastUtils.showShortToast(this, "不存在该司机");
						driverInfoLayout.setVisibility(View.GONE);
					}
				} else {
					ToastUtils.showShortToast(this, "不存在该司机");
					driverInfoLayout.setVisibility(View.GONE);
				}

			}
			break;
		case 8073:
			if (!msg.failed) {
				ToastUtils.showShortToast(this, "添加成功");
				// The result code 0 is set before finishing; 0 is the numeric value of
				// Activity.RESULT_CANCELED.
				setResult(0);
				finish();

			}
			break;
		case 3:
			if (!msg.failed) {
				driverResult = (Driver_ServiceListResult) msg.payload;
				// The list and its hint are shown only when at least one driver came back;
				// otherwise both are hidden and the old contents of drivers are left untouched.
				if (driverResult != null && driverResult.getDrivers() != null && driverResult.getDrivers().size() > 0) {
					driverListView.setVisibility(View.VISIBLE);
					driverListHint.setVisibility(View.VISIBLE);
					List<Driver_Service> driver =driverResult.getDrivers();
					drivers.clear();
					drivers.addAll(driver);
					driverAdapter.notifyDataSetChanged();
				} else {
					driverListView.setVisibility(View.GONE);
					driverListHint.setVisibility(View.GONE);
				}
			}
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.a_add_common_server;
	}

	@Override
	public void initView() {
		// Must run before any @ViewInject field is used; until then every injected view below is
		// null.
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		titleView.setText("添加常用司机");
		pickContactButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		handler = new AddCommonDriverHandler(this);
		driverAdapter = new DriverServiceAdapter(this, drivers,handler);
		driverListView.setAdapter(driverAdapter);
		// The first list request is sent as soon as the views are wired, so the list appears
		// without any user action.
		startNetWork(ApiRequests2.getDrivers_service(this));
		Intent intent = new Intent();
		setResult(REQUEST_CONTACT);
		InputFormatUtils.getStyle(phoneEdit, clearIcon);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	/**
	 * 处理返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stays null when the contact has no phone rows; setText(null) on a TextView then shows
		// empty text.
		String phoneNumber= null;

		if (data != null) {
			switch (requestCode) {
			// 从联系人列表返回
			case REQUEST_CONTACT:
				Uri contactData = data.getData();
				if (contactData != null) {
					Cursor cursor = managedQuery(contactData, null, null,
							null, null);
					if (cursor.moveToFirst()) {
						String hasPhone = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

						String id = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts._ID));

						// HAS_PHONE_NUMBER is read as a string and counts as true only when it
						// equals "1".
						boolean isPhone = Boolean
								.parseBoolean(hasPhone
										.equalsIgnoreCase("1") ? "true" : "false");

						if (isPhone) {
							// Selects every phone row whose CONTACT_ID matches the picked
							// contact's _ID.
							Cursor phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = " + id, null, null);
							// Each row overwrites phoneNumber, so when a contact has several
							// numbers the last row returned wins.
							while (phones.moveToNext()) {
								phoneNumber = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								phoneNumber = phoneNumber.replaceAll(" ", "");
								// With spaces already removed, only the last 11 characters are
								// kept; for example "+86 139 1234 5678" becomes "+8613912345678"
								// (14 characters) and then "13912345678".
								if (phoneNumber.length() > 11) {
									phoneNumber = phoneNumber
											.substring(phoneNumber.length() - 11);
								}

							}
							phones.close();
						}

					}
					// This only fills the field; looking up the driver still needs the query
					// button.
					phoneEdit.setText(phoneNumber);

				}
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		case R.id.iv_driver_info_add_btn_obtain_canon_driver:
			// Requires a prior successful lookup, because mobileNo is empty until the 8075 branch
			// fills it.
			if(!TextUtils. isEmpty(mobileNo)){
				addDriver();
			}else
			ToastUtils.showShortToast(this, "手机号码不能为空");
			break;
		case R.id.tv_btn_contact_list_obtain_canon_driver:
			// 打开联系人列表选择联系人
			Intent contantIntent = new Intent();
			contantIntent.setAction("android.intent.action.PICK");
			contantIntent.setData(ContactsContract.Contacts.CONTENT_URI);
			// The picked contact URI comes back in onActivityResult under the same REQUEST_CONTACT
			// code.
			startActivityForResult(contantIntent, REQUEST_CONTACT);
			break;
		case R.id.iv_btn_query_driver_obtain_canon_driver:
			String phoneNumber = phoneEdit.getText().toString();
			// Spaces are stripped before the format check, so numbers typed in groups such as "139
			// 1234 5678" still pass.
			phoneNumber = phoneNumber.replaceAll(" ", "");

			if (NetworkUtils.isMobileNO(phoneNumber)) {
				queryDriver(phoneNumber);
			} else {
				ToastUtils.showShortToast(this, "手机号码格式不正确");

			}
			break;

		}

	}
	

	@Override
	public void onPause() {
		super.onPause();
		// The page name given here must match the one passed to onPageStart in onResume, so the
		// two calls pair up.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

}

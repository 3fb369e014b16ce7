/*
 * Collects a contact name, phone number and picked address, then posts them as a new common
 * address. Tapping the address field opens AddressPioActivity, whose result fills the address text
 * and its latitude and longitude. Save validates the inputs and sends request 8034 through the
 * inherited netWorker, using a signature computed once in initData. When endNetWork receives the
 * 8034 reply, the activity returns RESULT_OK and closes, which makes CommonAddressActivity reload
 * its list. onCreate must run initViews and initData before any click, because the click handlers
 * read the widgets, context and signing fields those two set.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class AddressActivity extends NetworkBaseActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {

	private final String TAG = "AddressActivity";

	private ImageButton backButton;

	/**
	 * Form values captured at save time; latitude and longitude stay null until a pick result or
	 * geocode result sets them.
	 */
	private String name;
	private String phone;
	private String address;
	private String longitude;
	private String latitude;

	private TextView titleView;

	private TextView saveButton;

	private EditText nameInput;
	private EditText phoneInput;
	private TextView addressView;

	/**
	 * Request parameters fixed at creation: timeStamp is read once, so every save from this screen
	 * sends the same timestamp and sign.
	 */
	private String version;
	private String token;
	private String salt;
	private Context context;
	private String userId;
	private String requestCode;
	private String timeStamp;
	private String sign;

	@Override
	public void initView() {
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * The sign is the MD5 of request code, timestamp, token and salt joined in that order, e.g.
	 * "8034" + timeStamp + token + salt hashed as one string. This method also sets context, which
	 * the toasts in onClick need.
	 */
	private void initData() {
		context = this;
		requestCode = "8034";
		timeStamp = TimeUtils.getTimeStamp();
		version = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		salt = getResources().getString(R.string.salt);
		sign = Md5Utils.MD5Encode(requestCode + timeStamp + token + salt);
		userId = PreferenceUtils.getValue(context, "USER_ID");
	}

	private void initViews() {
		nameInput = (EditText) findViewById(R.id.address_input_name);
		phoneInput = (EditText) findViewById(R.id.address_input_phone);
		addressView = (TextView) findViewById(R.id.address_favourite_tv_address);
		titleView = (TextView) findViewById(R.id.title_tv);
		saveButton = (TextView) findViewById(R.id.address_save_button);
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		titleView.setText("填写地址");
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
	}

	/**
	 * Ignores the request code (2 for the picker) and treats any RESULT_OK reply as an address
	 * pick, copying the address into both the view and the address field along with its
	 * coordinates.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			addressView.setText(data.getStringExtra("address"));
			latitude = data.getStringExtra("latitude");
			longitude = data.getStringExtra("longitude");
			address = data.getStringExtra("address");
		}
	}

	private <T> void addAddress(String requestCode, String timeStamp,
			String userId, String lindMan, String phone, String AddressInfo,
			String longitude, String latitude, String version, String token,
			String sign) throws UnsupportedEncodingException {
		// Hands the request to netWorker; the reply arrives later in endNetWork.
		netWorker.startNetWork(ApiRequests2.getAddCommonAddressApi(requestCode, timeStamp, userId,
				lindMan, phone, AddressInfo, longitude, latitude, version,
				token, sign));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_driver;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_save_button:
			name = nameInput.getText().toString();
			phone = phoneInput.getText().toString();
			address = addressView.getText().toString();
			if ("".equals(name)
					|| "".equals(phone)
					|| "".equals(address)
					|| name == null
					|| phone == null
					|| address == null) {
				
				ToastUtils.showShortToast(context, "信息不得为空");
				
			} else {
				// Sends only when no field is empty and CommonUtils.isMobile accepts the trimmed
				// phone; otherwise a toast is shown and nothing is sent.
				if (CommonUtils.isMobile(phoneInput.getText().toString().trim())) {
					try {
						addAddress(requestCode, timeStamp, userId, name, phone,
								address, longitude, latitude, version, token,
								sign);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showShortToast(context, "请正确输入手机号码");
				}
			}
			break;
		case R.id.title_button_back:
			// Hides the soft keyboard of the focused view before closing.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			if (AddressActivity.this.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(AddressActivity.this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.address_favourite_tv_address:
			Intent intent = new Intent(AddressActivity.this,
					AddressPioActivity.class);
			startActivityForResult(intent, 2);
			break;

		default:
			break;
		}

	}

	/**
	 * On success only the coordinates are replaced; a null or failed result leaves them as they
	 * were and shows a toast.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.showShortToast(context, "请输入正确地址");
		} else {
			latitude = String.valueOf(result.getLocation().latitude);
			longitude = String.valueOf(result.getLocation().longitude);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	public void endNetWork(Message2 event) {
		switch (event.type) {
		case 8034:
			// -1 is RESULT_OK, returned with an empty intent.
			setResult(-1, new Intent());
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}

/*
 * Lists the user's saved addresses, lets the user delete one or pick one, and opens
 * AddressActivity to add more. onCreate runs initViews, which also builds the shared timestamp and
 * two signatures, then requests the list with code 8033; endNetWork shows the list or the empty
 * view when that reply arrives. A long press asks for confirmation and sends delete request 8036,
 * whose reply removes the remembered row locally. A tap geocodes the row's address with the Baidu
 * GeoCoder, and the geocode callback returns name, phone, address and coordinates with RESULT_OK
 * and finishes. A RESULT_OK from AddressActivity triggers a fresh list request.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorbefen.R;
import com.dorbefen.adapter.CommonAddressAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CommonAddressResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.SwipeListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class CommonAddressActivity extends NetworkBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnGetGeoCoderResultListener {

	private final String TAG = "CommonAddressActivity";
	private ImageButton backButton;
	private TextView titleView;
	private TextView addButton;
	private Context context;
	/**
	 * Rebuilt from each 8033 reply and shared by listView and swipeListView; the 8036 handler
	 * changes its backing list through result.
	 */
	private CommonAddressAdapter adapter;
	private String requestCode;
	String timeStamp;
	String userId;
	String token;
	String version;
	private String listSign;
	String deleteSign;
	private String salt;
	String deleteCode;
	private ListView listView;
	private CommonAddressResult result;
	private String name;
	private String phone;
	private String addressInfo;
	private String longitude;
	private String latitude;
	private RelativeLayout emptyLayout;
	/**
	 * Row index and address id saved on long press and read when the delete reply arrives, so they
	 * refer to the row last confirmed in the dialog.
	 */
	private int selectedPosition;
	private SwipeListView swipeListView;
	String addressId;
	private GeoCoder geocode;

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment_new;
	}

	/**
	 * Both signatures hash their own request code with the same timestamp, token and salt, e.g.
	 * "8033" + timeStamp + token + salt for the list and "8036" + timeStamp + token + salt for
	 * delete; they must be set before onCreate's first list request.
	 */
	private void initViews() {
		emptyLayout = (RelativeLayout) findViewById(R.id.common_address_empty);
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		titleView = (TextView) findViewById(R.id.title_tv);
		context = this;
		swipeListView = (SwipeListView) findViewById(R.id.address_list_swipe);
		listView = (ListView) findViewById(R.id.address_list);
		addButton = (TextView) findViewById(R.id.address_add_button);
		requestCode = "8033";
		deleteCode = "8036";
		timeStamp = TimeUtils.getTimeStamp();
		version = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		salt = getResources().getString(R.string.salt);
		listSign = Md5Utils.MD5Encode(requestCode + timeStamp + token + salt);
		deleteSign = Md5Utils.MD5Encode(deleteCode + timeStamp + token + salt);
		userId = PreferenceUtils.getValue(context, "USER_ID");
		titleView.setText("常用地址");
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		addButton.setOnClickListener(this);
	}

	private <T> void requestCommonAddresses(String requestCode,
			String timeStamp, String userId, String version, String token,
			String sign) throws UnsupportedEncodingException {
		netWorker.startNetWork(ApiRequests2.getCommonAddressApi(requestCode, timeStamp, userId,
				version, token, sign));
	}
	
	final <T> void requestDeleteAddress(String requestCode,
			String timeStamp, String userId, String addressId, String version, String token,
			String sign) throws UnsupportedEncodingException {
		netWorker.startNetWork(ApiRequests2.getDeleteAddressApi(requestCode, timeStamp, userId,
				addressId, version, token, sign));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, such as AddressActivity reporting a saved address, refetches the whole
		// list with the original timestamp and listSign.
		if (resultCode == RESULT_OK) {
			try {
				requestCommonAddresses(this.requestCode, timeStamp, userId,
						version, token, listSign);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_button_back:
			finish();
			break;
		case R.id.address_add_button:
			Intent intent = new Intent(this, AddressActivity.class);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void endNetWork(Message2 event) {
		switch (event.type) {
		case 8033:
			result = (CommonAddressResult) event.payload;
			// The list is shown only when the reply's result code is "0000"; a null address list
			// shows the empty layout instead, and any other code leaves the screen unchanged.
			if(result.getResult().equals("0000")){
				if (result.getAddresses() == null) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else{
					emptyLayout.setVisibility(View.GONE);
					adapter = new CommonAddressAdapter(context, result);
					listView.setAdapter(adapter);
					swipeListView.setAdapter(adapter);
				}
			}
			break;
			
		case 8036:
			// Removes the row locally instead of refetching, using the index stored at long press;
			// the adapter reads the same list, so notifyDataSetChanged redraws without it.
			result.getAddresses().remove(selectedPosition);
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		initViews();
		try {
			requestCommonAddresses(requestCode, timeStamp, userId, version,
					token, listSign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Copies the tapped row into fields because the geocode answer arrives later in
		// onGetGeoCodeResult, which packs them into the result intent.
		addressInfo = result.getAddresses().get(position).getAddress_info();
		name = result.getAddresses().get(position).getLinkman();
		phone = result.getAddresses().get(position).getTelephone();
		// The geocoder is created on the first tap and reused for later ones.
		if (geocode == null) {
			geocode = GeoCoder.newInstance();
		}

		geocode.setOnGetGeoCodeResultListener(this);
		// The city is fixed in the query, so the address text is resolved only within that city.
		geocode.geocode(new GeoCodeOption().city("上海市").address(
				addressInfo));
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		selectedPosition = position;
		addressId = result.getAddresses().get(position).getAddress_id();
		new AlertDialog.Builder(this)
		.setPositiveButton("删除", new DialogInterface.OnClickListener(){
		    
			@Override
			public void onClick(DialogInterface dialog, int which) {
		     try {
		    	 
				requestDeleteAddress(deleteCode, timeStamp, userId, addressId, version,
						token, deleteSign);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			}
		}).create()//创建按钮
		.show();//显示对话框 
		// Returning true reports the long press to the list as consumed.
		return true;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null or failed result shows a toast and keeps this screen open for another choice;
		// coordinates are sent as strings.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.showShortToast(context, "请输入正确地址");
		} else {
			latitude = String.valueOf(result.getLocation().latitude);
			longitude = String.valueOf(result.getLocation().longitude);
			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("phone", phone);
			intent.putExtra("address", addressInfo);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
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

	@Override
	protected void onDestroy() {
		// Releases the geocoder only if a tap created it, before super.onDestroy.
		if (geocode != null) {
			geocode.destroy();
			geocode = null;
		}
		super.onDestroy();
	}

}

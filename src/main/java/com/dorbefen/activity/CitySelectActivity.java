/*
 * Shows a list of cities fetched from the server with request type 8029, and lets the user retry
 * the fetch with a query button. onCreate builds the signed request parameters once and stores
 * them in fields: the code, a millisecond timestamp, the app version, the stored token, and an MD5
 * signature over code, time, token and a salt resource. The first request and every retry reuse
 * these same values. endNetWork either binds the returned list to a CitySelectAdapter with a
 * CityItemClickListener, or shows the retry button when the request failed, the result code is not
 * "0000", or the list is missing or empty.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.CitySelectAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_CitySelect;
import com.dorbefen.bean.Response_CitySelect_Citys;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

public class CitySelectActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	/**
	 * Cities from the last successful response; stays null until one arrives.
	 */
	private List<Response_CitySelect_Citys> cities;
	private ImageButton backButton;
	private TextView titleView;
	private ListView cityListView;
	/**
	 * Set once in onCreate; retries from onClick resend the original requestTime and sign
	 * unchanged.
	 */
	private String apiCode, requestTime, version, token, salt, sign;
	Context context;
	Response_CitySelect citySelectResponse;
	private final String pageName = "CitySelect";
	private Button queryButton;

	/**
	 * Starts the request asynchronously; the reply comes back through endNetWork as message type
	 * 8029. The type parameter T is not used.
	 */
	private <T> void requestCities(final String apiCode,
			final String requestTime, String version, String token, String sign) {
		netWorker.startNetWork(ApiRequests2.GetCitySelectAPI(
				apiCode, requestTime, version, token, sign));
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8029:
			if (!message.failed) { // 成功获取城市列表
				citySelectResponse = (Response_CitySelect) message.payload;
				// Hidden first, then shown again below when the result is not usable or the list is empty.
				queryButton.setVisibility(View.GONE);
				// Both conditions must hold to build the list; otherwise the else branch below
				// shows the retry button.
				if (citySelectResponse.getResult().equals("0000")
						&& citySelectResponse.getCitys() != null) {
					cities = citySelectResponse.getCitys();
					cityListView = (ListView) findViewById(R.id.city_listview);
					CitySelectAdapter citySelectAdapter = new CitySelectAdapter(
							cities, getBaseContext());
					// Example: a "0000" response with zero cities still gets an empty adapter, and
					// the retry button is shown here.
					if (cities==null||cities.size()<1) {
						queryButton.setVisibility(View.VISIBLE);
					}
					cityListView.setAdapter(citySelectAdapter);
					// The listener receives this activity, so item selection is handled outside
					// this class.
					cityListView.setOnItemClickListener(new CityItemClickListener(CitySelectActivity.this));
				} else {
					queryButton.setVisibility(View.VISIBLE);
				}
			}else {
				queryButton.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.citylist_layout;
	}

	@Override
	public void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		context = this.getBaseContext();

		titleView = (TextView) findViewById(R.id.nav_title_name);
		titleView.setText("城市选择");

		backButton = (ImageButton) findViewById(R.id.nav_list_button);
		// The back button is hidden, and together with onKeyDown this leaves no way back from this
		// screen except choosing a city.
		backButton.setVisibility(View.GONE);
		queryButton=(Button)findViewById(R.id.query_cityselect_button);
		queryButton.setOnClickListener(this);
		
		backButton.setOnClickListener(new CitySelectCloseListener(
				CitySelectActivity.this));
		// Must equal the 8029 case in endNetWork.
		apiCode = "8029";
		requestTime = ApiConfig.millisecondFormat.format(new Date()).toString();
		version = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		salt = this.getResources().getString(R.string.salt);
		// The version is sent but is not part of the signature.
		sign = Md5Utils.MD5Encode(apiCode + requestTime + token + salt);
		requestCities(apiCode, requestTime, version, token, sign);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean preReturn = true;
		// The back key is consumed without calling super, so it does nothing here; other keys get
		// the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			preReturn = true;
		} else {
			preReturn = super.onKeyDown(keyCode, event);
		}
		return preReturn;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing started in onResume, so the two calls stay paired.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_cityselect_button:
			// Retries with the same parameters built in onCreate.
			requestCities(apiCode, requestTime, version, token, sign);
			break;

		default:
			break;
		}
	}
}

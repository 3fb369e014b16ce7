/*
 * Lists the truck types the user can pick before placing a delivery order. onCreate shows the list
 * cached in App.vehicles, or otherwise sends request 8013 signed with a fresh timestamp.
 * endNetWork fills the list from a successful 8013 reply, and a reply under 8041 starts the advert
 * gallery. Tapping a row opens DeliverGoodActivity with that vehicle's id and passes on the "type"
 * extra this screen received.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.VehicleTruckAdapter;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.AdvTruckBean;
import com.dorbefen.bean.AdvTruckTypeResult;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.AppManager;
import com.dorbefen.view.LoadingDialog;
import com.dorbefen.view.MyAdGallery;
import com.dorbefen.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class TruckTypeActivity extends NetworkBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private MyListView truckListView;
	private ImageButton backButton;
	private TextView titleView;
	private VehicleTruckAdapter truckAdapter;
	private TruckTypeResult truckTypeResult;
	private String apiCode, timeStamp, appVersion, token, sign, appSecret,
			clientType, cityCode, typeFilter;
	private LoadingDialog progressDialog;
	private final String tag = "TruckTypeActivity";
	private LinearLayout adContainer;
	private MyAdGallery adGallery;
	/**
	 * The same list given to the adapter, so onItemClick can map a row position straight to a
	 * vehicle.
	 */
	private List<VehiclesTruckBean> vehicles;
	private AdvTruckTypeResult advTruckTypeResult;

	/** 控件初始化 */
	private void initViews() {
		this.context = this;
		this.progressDialog = new LoadingDialog(this);
		this.titleView = (TextView) findViewById(R.id.middle_title_view);
		this.backButton = (ImageButton) findViewById(R.id.back_button);
		this.truckListView = (MyListView) findViewById(R.id.truck_list_view);
		this.truckListView.setOnItemClickListener(this);
		this.backButton.setOnClickListener(this);
		this.titleView.setText("车型选择");
	}

	// 启动广告
	private void startAdGallery(List<AdvTruckBean> advs) {
		// Ads rotate every 5000 ms, with the two drawables as focused and normal page dots.
		this.adGallery.start(context, advs, null, 5000, this.adContainer,
				R.drawable.dot_focused, R.drawable.dot_normal);
	}

	/** 初始化请求参数 */
	private void prepareRequestParams() {
		// Called for every request, so each one gets a new timestamp and a matching sign, MD5 of
		// apiCode + timeStamp + token + secret.
		this.apiCode = "8013";
		this.clientType = "1";
		this.timeStamp = TimeUtils.getTimeStamp();
		this.appVersion = AppUtils.getVersion(context);
		this.token = PreferenceUtils.getValue(context, "TOKEN");
		this.cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		this.appSecret = getResources().getString(R.string.save_key);
		this.sign = Md5Utils.MD5Encode(this.apiCode + this.timeStamp
				+ this.token + this.appSecret);
		// typeFilter is sent as null, which the request builder receives as its first argument.
		typeFilter = null;// 选择车型的时候 为null
	}

	/** 请求车型数据 */
	@SuppressWarnings("unchecked")
	private <T> void requestTruckTypes() throws UnsupportedEncodingException {
		prepareRequestParams();
		netWorker.startNetWork(ApiRequests2.getTruckTypeApi(typeFilter,
				apiCode, timeStamp, cityCode, appVersion,
				token, sign));
	}

	/** 处理车型数据与广告数据的请求结果 */
	@SuppressWarnings("unchecked")
	@Override
	public void endNetWork(Message2 event) {
		switch (event.type) {
		case 8013:
			this.truckTypeResult = (TruckTypeResult) event.payload;
			// Only a "0000" result with a non-null vehicle list builds the adapter; otherwise the
			// list stays empty and no row can be tapped.
			if (this.truckTypeResult.getResult().equals("0000")
					&& this.truckTypeResult.getVehicles() != null) {
				vehicles = this.truckTypeResult.getVehicles();
				this.truckAdapter = new VehicleTruckAdapter(this.context,
						vehicles);
				this.truckListView.setAdapter(truckAdapter);
			}
			break;

		case 8041:
			this.advTruckTypeResult = (AdvTruckTypeResult) event.payload;
			List<AdvTruckBean> advs = advTruckTypeResult.getAdvs();
			// A null advert list leaves the gallery idle; the gallery and dot container are looked
			// up in onCreate, so they must exist before this runs.
			if (advs != null) {
				this.startAdGallery(advs);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		this.initViews();
		// A cached App.vehicles skips the network request.
		if (App.vehicles != null) {
			vehicles = App.vehicles;
			this.truckAdapter = new VehicleTruckAdapter(this.context,
					vehicles);
			this.truckListView.setAdapter(truckAdapter);
		} else {
			try {
				requestTruckTypes();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		this.adGallery = (MyAdGallery) this.findViewById(R.id.gallery);
		this.adContainer = (LinearLayout) this.findViewById(R.id.dots_view);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_truck_type;
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this.context, DeliverGoodActivity.class);
		// Passes on the caller's "type" extra unchanged, which is null if the caller set none.
		intent.putExtra("truck_id", vehicles.get(position).getVehicle_id());
		intent.putExtra("type", getIntent().getStringExtra("type"));
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TruckTypeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TruckTypeActivity");
		MobclickAgent.onResume(this);
	}
}

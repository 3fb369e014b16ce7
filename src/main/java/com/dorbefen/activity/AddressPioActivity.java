/*
 * A map-based address picker. onCreate reads the stored city and coordinates, centres the map on
 * them, starts a location client, and wires a geocoder and a POI search to this activity. Typing
 * an address and searching geocodes it inside the stored city, then reverse-geocodes the point it
 * finds with reverseGeoPending set. If that point lies in the city, its coordinates, the typed
 * address and the caller's "position" extra are returned with RESULT_OK. Reverse-geocode replies
 * that arrive while the flag is clear instead refill the list of nearby places, so the flag
 * decides which of the two roles each reply plays.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.dorbefen.R;
import com.dorbefen.adapter.AddressAdapter;
import com.dorbefen.application.BaseActivity;
import com.dorbefen.bean.AddressName;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.DisplayUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddressPioActivity extends BaseActivity implements
		View.OnClickListener, OnGetGeoCoderResultListener,OnGetSuggestionResultListener {
	TextView searchLabel;
	private ImageView clearButton;
	EditText addressEdit;
	private  TextView cancelButton;
	private  TextView searchButton;
	// 地图相关
	MapView mapView;
	BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	private BitmapDescriptor locationIcon;
	private ImageView locateButton;
	ImageView zoomInButton;
	RelativeLayout resultLayout;
	/**
	 * Holds the trimmed text of the address box, which is returned to the caller as the chosen
	 * address.
	 */
	String address;
	private ListView addressListView;
	AddressAdapter addressAdapter;
	private ArrayAdapter<String> suggestionAdapter = null;
	List<AddressName> addressNames = new ArrayList<AddressName>();
	TextView emptyHint;
	PoiSearch poiSearch;
	GeoCoder geoCoder;
	/**
	 * Read from the CITY_NAME preference; it limits the geocode search and is also used to reject
	 * reverse results from other cities.
	 */
	String city;
	Context context;
	LocationClient locationClient = null;
	/**
	 * Kept as strings because they are returned to the caller as string extras.
	 */
	String latitude;
	String longitude;
	private final  String TAG ="AddressPioActivity";


	/**
	 * 初始化视图
	 */
	private void initViews() {
		context = this;
		clearButton = (ImageView) findViewById(R.id.iv_clear_address_edit_set_address_pio);
		addressEdit =(EditText) findViewById(R.id.et_address_edit_set_address_pio);
		// The box starts with the address saved under SEND_ADDRESS, so the last entry can be
		// searched again at once.
		addressEdit.setText(PreferenceUtils.getValue(context, "SEND_ADDRESS"));
		cancelButton = (TextView) findViewById(R.id.tv_go_back_address_pio);
		searchButton =(TextView) findViewById(R.id.tv_search_address_pio);
		searchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		addressEdit.addTextChangedListener(new PoiSearchTextWatcher(this));
		}

	/**
	 * Requests GPS, high accuracy, coordinates of type bd09ll and address details; the options
	 * take effect only through setLocOption, which onCreate calls before start().
	 */
	private void configureLocation(LocationClient locationClientTemp) {
		// 初始化定位配置
		LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// 设置定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 设置扫描间隔
		option.setScanSpan(50000000);
		// 设置需要地址信息
		option.setIsNeedAddress(true);
		// 添加配置后通过setLocOption应用定位配置
		locationClientTemp.setLocOption(option);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 回退到上一个页面
		case R.id.tv_go_back_address_pio:
			// Hides the soft keyboard before finishing, so it does not stay open over the previous
			// screen.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),  
				    InputMethodManager.HIDE_NOT_ALWAYS);  
			}
			finish();
			break;
		case R.id.iv_clear_address_edit_set_address_pio:
			addressEdit.setText("");
			break;

		// 对输入的地址进行地理编码检索
		case R.id.tv_search_address_pio:
			// Only an exactly empty box is rejected; text made only of spaces is still sent to the
			// geocoder.
			if (!"".equals(addressEdit.getText().toString())) {
				geoCoder.geocode(new GeoCodeOption().city(city).address(
						addressEdit.getText().toString()));
				// The progress dialog is closed either when geocoding fails or in
				// onGetReverseGeoCodeResult.
				dialog.show();
			} else {
				ToastUtils.showShortToast(context, "地址不得为空");
			}
			break;
		case R.id.tv_btn_search_address_pio:// 搜索地址
			// This second search label runs the same geocode but shows no progress dialog.
			if (!"".equals(addressEdit.getText().toString())) {
				geoCoder.geocode(new GeoCodeOption().city(city).address(
						addressEdit.getText().toString()));
			} else {
				ToastUtils.showShortToast(context, "地址不得为空");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_address_pio);
		AppManager.getAppManager().addActivity(this);
		// The city is read first, because both search paths and the result checks depend on it.
		city = PreferenceUtils.getValue(getBaseContext(), "CITY_NAME");
		searchLabel =(TextView)findViewById(R.id.tv_btn_search_address_pio);
		searchLabel.setOnClickListener(this);
		locateButton = (ImageView) findViewById(R.id.iv_btn_locate_map_address_pio);
		zoomInButton = (ImageView) findViewById(R.id.iv_btn_zoom_out_address_pio);
		resultLayout = (RelativeLayout) findViewById(R.id.rl_set_address_pio);
		emptyHint =(TextView)findViewById(R.id.tv_empty_hint_address_Pio);
		addressListView = (ListView) findViewById(R.id.lv_Addresspio);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiListener);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		initViews();
		addressAdapter = new AddressAdapter(context, addressNames);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressPickListener(this));
		mapView = (MapView) findViewById(R.id.map_address_pio);
		// The map takes two fifths of the screen height; for example, a 1920 px tall screen gives
		// a map 768 px high.
		RelativeLayout.LayoutParams para =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,DisplayUtils.getScreenHeight(this)*2/5);
		mapView.setLayoutParams(para);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		// The stored LATITUDE and LONGITUDE strings must parse as doubles, or Double.valueOf
		// throws and onCreate cannot finish.
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double
				.valueOf(PreferenceUtils.getValue(context, "LATITUDE")), Double
				.valueOf(PreferenceUtils.getValue(context, "LONGITUDE"))));
		baiduMap.setMapStatus(mapUpdate);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMyLocationEnabled(true);
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_location_custom);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// The location marker uses the custom map_location_custom icon, in NORMAL mode, with
		// direction display turned off.
		MyLocationConfiguration mConfiguration = new MyLocationConfiguration(
				locationMode, false, locationIcon);
		baiduMap.setMyLocationConfigeration(mConfiguration);
		locationClient = new LocationClient(getBaseContext());
		locationClient.registerLocationListener(new AddressPioLocationListener(this));
		configureLocation(locationClient);
		// start() is followed by an explicit requestLocation, and the fixes are delivered to
		// AddressPioLocationListener.
		locationClient.start();
		locationClient.requestLocation();
		// 定位按钮点击监听
		locateButton.setOnClickListener(new LocateClickListener(this));
		// 添加监听器监听地图状态变化
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
	}

	@Override
	protected void onDestroy() {
		// The searches are destroyed and location updates stopped before the map itself is
		// destroyed; super.onDestroy comes last.
		poiSearch.destroy();
		geoCoder.destroy();
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoResult) {
		// A failure is a null result, a search error, or a missing address or location; the dialog
		// is closed here because no reverse request will follow.
		if (geoResult == null || geoResult.error != SearchResult.ERRORNO.NO_ERROR || 
				geoResult.getAddress() == null ||geoResult.getLocation()==null) {
			ToastUtils.showShortToast(context, "未找到相关地址，请更换输入信息");
			dialog.dismiss();
		} else {
			// The flag is set before the reverse request is sent, so its reply takes the selection
			// branch rather than the nearby-list branch.
			reverseGeoPending = true;
		
			LatLng  latLng =geoResult.getLocation();
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
			.location(latLng));
		}
	}

	/**
	 * 是否为地址检索后发起的逆地理编码
	 */
	boolean reverseGeoPending =false;
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult detailResult) {
		// The dialog is dismissed on every reverse reply, including replies that no address search
		// caused.
		if (dialog != null) {
			dialog.dismiss();
		}
		// The flag is cleared on the first reverse reply after a search, whatever its outcome.
		if (reverseGeoPending) {
			reverseGeoPending = false;
			if (detailResult == null|| detailResult.getPoiList() == null ||detailResult.error != SearchResult.ERRORNO.NO_ERROR ) {
				ToastUtils.showShortToast(context, "未找到相关地址，请更换输入信息");
			} else {
				// The check is by containment, so a stored city of "Beijing" accepts a result city
				// of "Beijing City".
				if(detailResult.getAddressDetail().city.contains(city)){
					reverseGeoPending = false;
					latitude = String.valueOf(detailResult.getLocation().latitude);
					longitude = String.valueOf(detailResult.getLocation().longitude);
					address =addressEdit.getText().toString().trim();
					Intent intent = new Intent();
					// The caller's own "position" extra (0 if absent) is sent back so it can tell
					// which slot the address fills.
					intent.putExtra("position", getIntent().getIntExtra("position", 0));
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("address",address);
				setResult(RESULT_OK, intent);
				finish();
				}else{

					ToastUtils.showShortToast(context,
							"请选择" + city + "地区地址");
				}
			}
		} else {
			// The list is cleared before the result is checked, so a failed reply leaves an empty
			// list with the empty hint showing.
			resultLayout.setVisibility(View.GONE);
			addressNames.clear();
			if (detailResult == null|| detailResult.getPoiList() == null ||detailResult.error != SearchResult.ERRORNO.NO_ERROR ) {
				addressAdapter.notifyDataSetChanged();
				emptyHint.setVisibility(View.VISIBLE);
			} else {
				if (detailResult.getAddressDetail().city.contains(city)) {
					emptyHint.setVisibility(View.GONE);
					// Each POI is copied into an AddressName with its address, name and location,
					// for AddressAdapter to show.
					for (int i = 0; i < detailResult.getPoiList().size(); i++) {
						AddressName addressName = new AddressName();
						addressName.setAddress(detailResult.getPoiList().get(i).address);
						addressName.setName(detailResult.getPoiList().get(i).name);
						addressName.setLocaton(detailResult.getPoiList().get(i).location);
						addressNames.add(addressName);
					}
					// The search label is hidden once nearby places are listed.
					searchLabel.setVisibility(View.GONE);
					addressAdapter.notifyDataSetChanged();
				} else {
					ToastUtils.showShortToast(context,
							"请选择" + city + "地区地址");
				}
				reverseGeoPending = false;
			}
		}
		
	}

	// POI检索结果监听
	OnGetPoiSearchResultListener poiListener = new AddressPoiResultListener(this);
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or null suggestion list leaves the current suggestions in place; entries
		// with a null key are skipped.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		suggestionAdapter.clear();
		for (SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null)
				suggestionAdapter.add(info.key);
		}
		suggestionAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onPause() {
		// The map view is paused before super.onPause and resumed before super.onResume.
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumed hides the soft keyboard before normal handling
		// goes on.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),  
			    InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		return super.onTouchEvent(event);
	}
}

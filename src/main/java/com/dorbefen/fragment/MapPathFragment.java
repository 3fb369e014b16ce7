/*
 * Shows an order's route on a Baidu map. onCreateView builds a signed request for the order's time
 * path, centres the map on the last saved position, and starts a location client whose fixes go to
 * MapLocationListener. When the path response reaches endNetWork, it adds a start marker, one or
 * more receiver markers read from the hosting activity's intent, and a polyline of the trajectory.
 * The location client, map view and map are package-visible so the two listener classes can reach
 * them. onDestroyView stops the client and destroys the map view.
 */
package com.dorbefen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dorbefen.R;
import com.dorbefen.bean.TimePathResult;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MapPathFragment
 * @Description: 地图轨迹路径对应Fragment
 * 
 */
public class MapPathFragment extends Fragment implements NetworkCallback {

	private Context context;
	/**
	 * Request parameters, all filled once in onCreateView and used for the single time-path
	 * request made there.
	 */
	private String requestCode, timeStamp, userId, platform, orderId, appVersion, token, sign, appSecret;

	protected NetRequestManager netHelper;

	private final String tag = "MapPathFragment";
	/**
	 * These three are package-visible so LocateClickListener and MapLocationListener can use them;
	 * they stay null until onCreateView assigns them.
	 */
	LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	private BitmapDescriptor locationIcon;
	private LatLng startLatLng, receiverLatLng;
	private BitmapDescriptor startIcon, receiverIcon;
	private OverlayOptions startMarker, receiverMarker;

	private TimePathResult pathResult;
	private ImageView locateButton;

	/**
	 * Sets the options before start() is called: GPS allowed, battery-saving mode, and fixes
	 * reported in bd09ll so they can be placed directly on the map as LatLng.
	 */
	private void setupLocationClient(LocationClient client) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("bd09ll"); // 设置坐标系
		client.setLocOption(option);
	}

	/** 请求地图轨迹数据 */
	private <T> void requestTimePath(String requestCode, String timeStamp, String userId, String platform, String orderId,
			String appVersion, String token, String sign) {
		netHelper.startNetWork(ApiRequests2.orderTimePathApi(requestCode, timeStamp, userId, platform, orderId, appVersion, token,
				sign));
	}

	/**
	 * Only response type 8026 is handled; any other type leaves the map unchanged. The markers
	 * come from the intent, so they are added even when the response payload is null.
	 */
	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		case 8026:
			pathResult = (TimePathResult) msg.payload;
			// The start point is parsed from the intent's latitude and longitude extras as decimal
			// strings; a non-numeric extra makes parseDouble throw.
			startLatLng = new LatLng(Double.parseDouble(getActivity().getIntent().getStringExtra("latitude")), Double
					.parseDouble(getActivity().getIntent().getStringExtra("longitude")));
			startIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_start_icon);
			startMarker = new MarkerOptions().position(startLatLng).icon(startIcon);
			baiduMap.addOverlay(startMarker);

			// Every receiver marker shares this one icon. When classify equals "4", each entry of
			// the receivers extra gets its own marker. Otherwise a single marker is drawn, and
			// only when both r_latitude and r_longitude are non-empty.
			receiverIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_receiver_icon);
			if (getActivity().getIntent().getStringExtra("classify").equals("4")) {
				List<Receiver> receivers = new ArrayList<Receiver>();
				receivers = (List<Receiver>) getActivity().getIntent().getSerializableExtra("receivers");
				for (int i = 0; i < receivers.size(); i++) {
					// receiverLatLng and receiverMarker are overwritten on each pass, so after the
					// loop they hold only the last receiver.
					receiverLatLng = new LatLng(Double.parseDouble(receivers.get(i).getR_latitude()), Double
							.parseDouble(receivers.get(i).getR_longitude()));
					receiverMarker = new MarkerOptions().position(receiverLatLng).icon(receiverIcon);
					baiduMap.addOverlay(receiverMarker);
				}
			} else if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("r_latitude"))
					&& !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("r_longitude"))) {
				receiverLatLng = new LatLng(Double.parseDouble(getActivity().getIntent().getStringExtra("r_latitude")), Double
						.parseDouble(getActivity().getIntent().getStringExtra("r_longitude")));
				receiverMarker = new MarkerOptions().position(receiverLatLng).icon(receiverIcon);
				baiduMap.addOverlay(receiverMarker);
			}

			/** 画轨迹 */
			if (null != pathResult && null != pathResult.getTrajectorys() && !"".equals(pathResult.getTrajectorys())
					&& pathResult.getResult().equals("0000")) {
				List<LatLng> latLngs = new ArrayList<LatLng>();

				for (int i = 0; i < pathResult.getTrajectorys().size(); i++) {
					// A point missing either coordinate is skipped, so five points with one null
					// latitude give four LatLngs.
					if (pathResult.getTrajectorys().get(i).getLatitude() != null
							&& pathResult.getTrajectorys().get(i).getLongitude() != null)
						latLngs.add(new LatLng(Double.parseDouble(pathResult.getTrajectorys().get(i).getLatitude()), Double
								.parseDouble(pathResult.getTrajectorys().get(i).getLongitude())));
				}
				// A polyline needs at least two points, so with zero or one usable point only the
				// markers are shown.
				if (latLngs.size() >= 2) {
					OverlayOptions mOverlayOptions = new PolylineOptions().color(0xAA00FF00).width(10).points(latLngs);
					baiduMap.addOverlay(mOverlayOptions);
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		netHelper = new NetRequestManager(context, this);
		// This request code matches the case handled in endNetWork.
		requestCode = "8026";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		platform = "1";
		orderId = getActivity().getIntent().getStringExtra("order_id");
		token = PreferenceUtils.getValue(context, "TOKEN");
		appSecret = getResources().getString(R.string.app_secret);
		// The signature is the MD5 of requestCode, timeStamp, token and the app secret joined in
		// that order; userId, orderId, platform and appVersion are not part of it.
		sign = Md5Utils.MD5Encode(requestCode + timeStamp + token + appSecret);
		appVersion = AppUtils.getVersion(context);

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_map_path, container, false);
		// The reply comes back through endNetWork, because this fragment was passed to
		// NetRequestManager as the callback.
		requestTimePath(requestCode, timeStamp, userId, platform, orderId, appVersion, token, sign);
		mapView = (MapView) view.findViewById(R.id.map_path);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		// The map first centres on the position saved in preferences under LATITUDE and LONGITUDE,
		// before any live fix arrives.
		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(PreferenceUtils.getValue(
				context, "LATITUDE")), Double.valueOf(PreferenceUtils.getValue(context, "LONGITUDE"))));
		baiduMap.setMapStatus(mapstatusupdate);
		UiSettings settings = baiduMap.getUiSettings();
		settings.setRotateGesturesEnabled(false);
		settings.setOverlookingGesturesEnabled(false);
		// Enabling the my-location layer lets the data set in MapLocationListener appear. The
		// configuration uses FOLLOWING mode, no direction arrow, and the custom location icon.
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon);
		locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		MyLocationConfiguration configeration = new MyLocationConfiguration(locationMode, false, locationIcon);
		baiduMap.setMyLocationConfigeration(configeration);

		// The listener is registered and the options are set before start(). requestLocation then
		// asks for an immediate fix; later fixes come from the locate button.
		locationClient = new LocationClient(getActivity());
		locationClient.registerLocationListener(new MapLocationListener(this));
		setupLocationClient(locationClient);
		locationClient.start();
		locationClient.requestLocation();

		locateButton = (ImageView) view.findViewById(R.id.img_order_path_location);
		locateButton.setOnClickListener(new LocateClickListener(this));
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
	}

	@Override
	public void onDestroyView() {
		// Location updates are stopped first, then the map view is released, before the fragment's
		// own view teardown runs.
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroyView();
	}

}

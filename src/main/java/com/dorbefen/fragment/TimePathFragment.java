/*
 * Shows the time-ordered trajectory of one order. onCreateView fills the request fields in
 * initViews, including the order id from the host activity's intent, and then sends the 8026
 * request. The reply arrives in endNetWork, which shows an empty layout when the reply has no
 * trajectory list. On result "0000" it lists only the entries with a non-empty description.
 */
package com.dorbefen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorbefen.R;
import com.dorbefen.adapter.TrajectoryAdapter;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.TimePathResult;
import com.dorbefen.bean.Trajectory;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时轨迹-轨迹界面
 */
public class TimePathFragment extends Fragment implements View.OnClickListener, NetworkCallback {
	
	/**上下文**/
	private Context context;
	
	/**网络请求管理**/
	protected NetRequestManager network;

	/**
	 * Hidden in initViews; this fragment never shows it again.
	 */
	private RelativeLayout loadingLayout;
	
	/**loading**/
	private LoadingDialog loadingDialog;
	
	/**空布局**/
	private RelativeLayout emptyLayout;
	
	/**ListView**/
	private ListView listView;

	/**适配器**/
	private TrajectoryAdapter adapter;
	
	/**订单id**/
	private String orderId;
	
	/**cmdCode**/
	private String cmdCode;
	
	/**timeStamp**/
	private String timeStamp;
	
	/**userId**/
	private String userId;
	
	/**source**/
	private String source;
	
	/**version**/
	private String version;
	
	/**token**/
	private String token;
	
	/**appKey**/
	private String appKey;
	
	/**sign**/
	private String sign;
	
	/**时间轴轨迹请求结果**/
	private TimePathResult pathResult;

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String tag = "TimePathFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_timepath, container, false);
		context = getActivity();
		network = new NetRequestManager(context, this);
		
		initViews(view);
		// initViews must run first because it assigns every field passed here; reversing the order
		// would send null values.
		requestTimePath(cmdCode,
				timeStamp,
				userId,
				source,
				orderId,
				version,
				token,
				sign);
		return view;
	}
	
	private void initViews(View view){
		loadingDialog = new LoadingDialog(getActivity());
		cmdCode = "8026";
		// The timestamp is taken once when the view is created, so the request and its sign share
		// it.
		timeStamp = TimeUtils.getTimeStamp();;
		userId = PreferenceUtils.getValue(context, "USER_ID");
		source = "1";
		// Comes from the host activity's intent extra "order_id"; if that extra is absent,
		// getStringExtra returns null and null is sent.
		orderId = getActivity().getIntent().getStringExtra("order_id");
		token = PreferenceUtils.getValue(context, "TOKEN");
		appKey = getResources().getString(R.string.app_key);
		
		// Same sign formula as the app's other requests, e.g. MD5 of "8026" + timeStamp + token +
		// appKey; version is not part of it.
		sign = Md5Utils.MD5Encode(cmdCode + timeStamp + token + appKey);
		
		version = AppUtils.getVersion(context);
		listView = (ListView) view.findViewById(R.id.lv_timepath);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_main_loading);
		loadingLayout.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_main_nodata);
		
	}
	
	
	/**请求时间轴轨迹接口**/
	private <T> void requestTimePath(String cmdCode,
									 String timeStamp,
									 String userId,
									 String source,
									 String orderId,
									 String version,
									 String token,
									 String sign) {
		network.startNetWork(ApiRequests2.orderTimePathApi(cmdCode,
														       timeStamp,
														       userId,
														       source,
														       orderId,
														       version,
														       token,
														       sign));
	}
	

	@Override
	public void onClick(View v) {
		// No view of this fragment dispatches work here; the id is read and discarded.
		v.getId();
	}

	@Override
	public void endNetWork(Message2 msg) {
		List<Trajectory> list;
		switch (msg.type) {
		case 8026:
			pathResult = (TimePathResult) msg.payload;
			if (pathResult != null) {
				// A missing trajectory list only reveals the empty layout; the list view keeps
				// whatever adapter it had.
				if (pathResult.getTrajectorys() == null || "".equals(pathResult.getTrajectorys())) {
					emptyLayout.setVisibility(View.VISIBLE);
				}else {
					// A result other than "0000" leaves both the list and the empty layout
					// untouched.
					if (pathResult.getResult().equals("0000")) {
						list = new ArrayList<Trajectory>();
						for (int i = 0; i < pathResult.getTrajectorys().size(); i++) {
							// Entries with a null or empty description are dropped; e.g.
							// descriptions "A", "" and null leave one entry. If every entry is
							// dropped, an empty adapter is set and the empty layout stays hidden.
							if (pathResult.getTrajectorys().get(i).getDes() != null && !"".equals(pathResult.getTrajectorys().get(i).getDes())) {
								list.add(pathResult.getTrajectorys().get(i));
							}
						}
						// A new adapter is built for each reply rather than updating an existing
						// one.
						adapter = new TrajectoryAdapter(context, list);	
						listView.setAdapter(adapter);	
						
					}
				}
			}
			break;
		default:
			break;
		}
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
}

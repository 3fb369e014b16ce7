/*
 * Shows a paged list of system notifications fetched with request code 8014 and type "2".
 * onCreateView builds the signed parameters and asks for the first page at offset 0.
 * Pull-to-refresh clears the list and goes back to offset 0, and pull-up loading moves the offset
 * forward by 20. endNetWork replaces or appends the returned messages depending on hasMore, and it
 * enables pull-up loading only after a full page. The empty layout appears when a reply has no
 * messages and nothing is loaded.
 */
package com.dorbefen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.MessageAdapter;
import com.dorbefen.bean.MessageResult;
import com.dorbefen.bean.NotificationListResult;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.view.XListView;
import com.dorbefen.view.XListViewListener;
import com.dorbefen.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: NotificationFragment Description: 系统通知
 */
public class NotificationFragment extends Fragment implements NetworkCallback, XListViewListener {

	private Context context;

	/**
	 * These are set once in onCreateView; only offset changes afterwards, in onLoadMore and
	 * onRefresh.
	 */
	private String requestCode, timeStamp, userId, platform, offset, pageSize, appVersion, token, sign, type;
	/**
	 * The list is handed to MessageAdapter in initViews and changed in place here; it is never
	 * reassigned.
	 */
	private List<MessageResult> messages = new ArrayList<MessageResult>();
	protected NetRequestManager netHelper;
	private NotificationListResult result;
	private MessageAdapter messageAdapter;
	private TextView emptyText;
	private ImageView emptyImage;
	private RelativeLayout emptyLayout;
	private XListView listView;
	private final String tag = "NotificationFragment";
	private LoadingDialog loadingDialog;

	/**
	 * Set to true only when a full page arrives. It decides whether the next non-empty page is
	 * appended or replaces the list, and whether pull-up loading is offered.
	 */
	private boolean hasMore = false; // 分页参数
	private boolean isFirstLoad = true;

	private void initViews(View view) {
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);
		emptyText = (TextView) view.findViewById(R.id.text_empty);
		emptyImage = (ImageView) view.findViewById(R.id.image_empty);
		emptyText.setText("您目前还没有通知");
		emptyImage.setImageResource(R.drawable.empty_notification);

		listView = (XListView) view.findViewById(R.id.lvw_messages);
		listView.setXListViewListener(this);
		// Pull-up loading starts disabled, because hasMore stays false until a full page arrives.
		listView.setPullLoadEnable(hasMore);
		// The refresh label is based on the time that stopLoad last saved under this fragment's
		// key.
		listView.setRefreshTime(CommonUtils.getFriendlyTime(context, "NotificationFragment"));
		messageAdapter = new MessageAdapter(context, messages);
		listView.setAdapter(messageAdapter);
	}

	/** 系统通知 */
	private <T> void requestNotifications(String requestCode, String timeStamp, String userId, String platform, String offset,
			String pageSize, String appVersion, String token, String sign, String type) {
		// If building the request throws, the trace is printed and nothing is sent, so endNetWork
		// and stopLoad do not run for that attempt.
		try {
			netHelper.startNetWork(ApiRequests2.getNotificationListApi(requestCode, timeStamp, userId, platform, offset, pageSize,
					appVersion, token, sign, type));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void endNetWork(Message2 msg) {
		// stopLoad runs for every 8014 reply, even a null one, so both the refresh and the
		// load-more indicators are ended.
		switch (msg.type) {
		case 8014:
			stopLoad();
			result = (NotificationListResult) msg.payload;
			if (result != null) {
				// An empty page hides the list and shows the empty layout when nothing is loaded,
				// and ends paging. The result code is checked only for non-empty pages.
				if (result.getMessages() == null || result.getMessages().size() == 0) {
					if (messages.isEmpty()) {
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
					hasMore = false;
					listView.setPullLoadEnable(hasMore);
				} else {
					// A non-empty page whose code is not "0000" is ignored, and the list and
					// hasMore stay as they were.
					if (result.getResult().equals("0000")) {
						// Worked case: the first page of 20 finds hasMore false, so it replaces
						// the list, and 20 >= 20 then sets hasMore true. A load-more page of 7 is
						// appended for a total of 27, and hasMore becomes false.
						if (hasMore)
							messages.addAll(result.getMessages());
						else {
							messages.clear();
							messages.addAll(result.getMessages());
						}
						if (result.getMessages().size() >= Integer.valueOf(pageSize))
							hasMore = true;
						else
							hasMore = false;
						messageAdapter.notifyDataSetChanged();
						listView.setPullLoadEnable(hasMore);
					}
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		netHelper = new NetRequestManager(context, this);
		loadingDialog = new LoadingDialog(context);
		requestCode = "8014";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		platform = "1";
		offset = "0";
		// The page size "20" matches the fixed step of 20 that onLoadMore adds to offset.
		pageSize = "20";
		type = "2";
		appVersion = AppUtils.getVersion(getActivity());
		token = PreferenceUtils.getValue(context, "TOKEN");
		// The signature is computed once. Refresh and load-more requests reuse this timeStamp and
		// sign.
		sign = Md5Utils.MD5Encode(requestCode + timeStamp + token + getResources().getString(R.string.app_secret));
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notification, container, false);
		initViews(view);
		requestNotifications(requestCode, timeStamp, userId, platform, offset, pageSize, appVersion, token, sign, type);
		return view;
	}

	@Override
	public void onLoadMore() {
		// The offset moves by a fixed 20 each time, for example 0, then 20, then 40.
		offset = String.valueOf(Integer.parseInt(offset) + 20);
		requestNotifications(requestCode, timeStamp, userId, platform, offset, pageSize, appVersion, token, sign, type);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(CommonUtils.getFriendlyTime(context, "NotificationFragment"));
		// Resetting hasMore makes the reply replace the list instead of appending to it. Because
		// the list is cleared first, an empty reply shows the empty layout.
		hasMore = false;
		messages.clear();
		offset = "0";
		requestNotifications(requestCode, timeStamp, userId, platform, offset, pageSize, appVersion, token, sign, type);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
	}

	public void stopLoad() {
		// This saves the current time under the fragment's key, which initViews and onRefresh read
		// back for the refresh label.
		PreferenceUtils.saveTime(context, "NotificationFragment");
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}

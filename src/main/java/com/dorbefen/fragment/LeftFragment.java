/*
 * Side-menu fragment that shows the user's avatar, mobile number, coupon amount, score, unread
 * count and auth label from stored preferences, and opens an activity for each menu row. findViews
 * binds the rows and makes this fragment their click listener, and onClick maps each view id to a
 * target activity. onResume refills the displayed values each time the menu becomes visible, so
 * preference changes made elsewhere show on return. The call row opens an ActionPopupWindow whose
 * clicks go to a LeftMenuClickListener that holds this fragment.
 */
package com.dorbefen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.activity.CommonlyUsedDriversListActivity;
import com.dorbefen.activity.CouponListActivity;
import com.dorbefen.activity.MySet;
import com.dorbefen.activity.NotificationCenterActivity;
import com.dorbefen.activity.OrderFormListActivity;
import com.dorbefen.activity.PersonalInfoActivity;
import com.dorbefen.activity.RecommendActivity;
import com.dorbefen.activity.ShoppingNew;
import com.dorbefen.activity.TransactionDetailsActivity;
import com.dorbefen.popup.ActionPopupWindow;
import com.dorbefen.utils.PreferenceUtils;

/*****************************************************************
 * main_left
 ******************************************************************/
public class LeftFragment extends Fragment implements OnClickListener{

	/**
	 * Page name reported to the analytics agent in onResume and onPause.
	 */
	private final String pageName = "LeftFragment";
	private LinearLayout recommendLayout, notificationLayout, personalInfoLayout;
	private LinearLayout orderLayout;

	// 加载图片
	private AQuery query;

	private TextView unreadText;
	private TextView couponText;
	private LinearLayout couponLayout;
	private LinearLayout driversLayout;
	private TextView settingsText;
	private TextView callText;

	private ImageView avatarView;
	private TextView mobileText;
	private TextView scoreText;
	private TextView authText;
	/**
	 * Package-visible so LeftMenuClickListener can dismiss it; replaced by a new popup on each
	 * call tap.
	 */
	ActionPopupWindow callPopup;

	private LinearLayout shoppingLayout;
	private LinearLayout transactionLayout;
	/**
	 * Listener for the call popup's buttons; it keeps this fragment to reach callPopup and
	 * startActivity.
	 */
	private View.OnClickListener menuClickListener = new LeftMenuClickListener(
			this);

	/**
	 * Must run on the freshly inflated view before onResume, which writes into these views.
	 */
	public void findViews(View v) {

		// 未读信息
		unreadText = (TextView) v.findViewById(R.id.text_not_read);
		// 红包
		couponText = (TextView) v.findViewById(R.id.text_sub_order_id);
		// 订单列表
		orderLayout = (LinearLayout) v.findViewById(R.id.lay_order_detail);
		// 头像
		avatarView = (ImageView) v.findViewById(R.id.iv_icon);
		mobileText = (TextView) v.findViewById(R.id.tv_mobile_main);
		scoreText = (TextView) v.findViewById(R.id.btn_score_login);
		authText = (TextView) v.findViewById(R.id.tv_auth_icon);
		// 个人信息
		personalInfoLayout = (LinearLayout) v
				.findViewById(R.id.btn_personal_info);

		// 设置
		settingsText = (TextView) v.findViewById(R.id.tv_settings);

		// 打电话
		callText = (TextView) v.findViewById(R.id.tv_call);

		// 通知中心 推荐 购物 资金明细
		notificationLayout = (LinearLayout) v
				.findViewById(R.id.lay_notification_center);
		recommendLayout = (LinearLayout) v.findViewById(R.id.lay_recommend);
		shoppingLayout = (LinearLayout) v.findViewById(R.id.lay_shopping);
		transactionLayout = (LinearLayout) v
				.findViewById(R.id.lay_transcation_details);
		couponLayout = (LinearLayout) v
				.findViewById(R.id.lay_coupon_main);
		driversLayout = (LinearLayout) v
				.findViewById(R.id.lay_driver_list);

		// 设置点击事件的 事件监听器
		transactionLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		settingsText.setOnClickListener(this);
		callText.setOnClickListener(this);
		shoppingLayout.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		driversLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 交易明细
		case R.id.lay_transcation_details:
			// The intent is built from the activity's base context, but the launch still goes
			// through the fragment.
			startActivity(new Intent(getActivity().getBaseContext(),
					TransactionDetailsActivity.class));
			break;
		// 订单详情
		case R.id.lay_order_detail:
			startActivity(new Intent(getActivity(), OrderFormListActivity.class));
			break;
		// 个人信息
		case R.id.btn_personal_info:
			startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
			break;
		// 通知中心
		case R.id.lay_notification_center:
			// Opening the notification center stores an unread count of "0", so the badge is
			// hidden at the next onResume.
			PreferenceUtils.setValue(getActivity(), "UN_READ", "0");
			startActivity(new Intent(getActivity().getBaseContext(),
					NotificationCenterActivity.class));
			break;
		// 推荐好友
		case R.id.lay_recommend:
			startActivity(new Intent(getActivity().getBaseContext(),
					RecommendActivity.class));

			break;

		// 我的优惠券列表
		case R.id.lay_coupon_main:

			Intent intent = new Intent(getActivity().getBaseContext(),
					CouponListActivity.class);
			intent.putExtra("coupon_from", "1");
			startActivity(intent);
			break;

		// 常用司机
		case R.id.lay_driver_list:

			startActivity(new Intent(getActivity().getBaseContext(),
					CommonlyUsedDriversListActivity.class));
			break;


		// 设置
		case R.id.tv_settings:
			startActivity(new Intent(getActivity().getBaseContext(),
					MySet.class));
			break;

		case R.id.lay_shopping:
			startActivity(new Intent(getActivity().getBaseContext(),
					ShoppingNew.class));

			break;

		// 打电话
		case R.id.tv_call:
			// A new popup is built on each tap and shown centred at the bottom of the window that
			// holds the call text.
			callPopup = new ActionPopupWindow(getActivity(), menuClickListener);
			callPopup.showAtLocation(callText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AQuery is created here so it exists before onResume loads the avatar with it.
		query = new AQuery(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so the root's layout params are not resolved against a
		// container.
		View view = inflater.inflate(R.layout.main_left, null);

		findViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(pageName);

	}

	@Override
	public void onResume() {

		// Loads the stored avatar URL with memory and file caching on, no target width (0), and
		// icon_put as the fallback image.
		query.id(avatarView).image(
				PreferenceUtils.getValue(getActivity(), "USER_IMG_URL"), true,
				true, 0, R.drawable.icon_put);

		mobileText.setText(PreferenceUtils.getValue(getActivity(), "MOBILE_NO"));
		// Coupon amount and score are shown as stored strings, without formatting.
		couponText.setText(""
				+ PreferenceUtils.getValue(getActivity(), "COUPON_AMOUNT"));
		scoreText.setText(""
				+ PreferenceUtils.getValue(getActivity(), "C_SCORE"));

		// The badge shows only for a positive count: "3" shows 3, while "0" or an empty value
		// hides it; a non-numeric value makes parseInt throw.
		String unread = PreferenceUtils.getValue(getActivity(), "UN_READ");

		if (TextUtils.isEmpty(unread) == false) {
			if (Integer.parseInt(unread) > 0) {
				unreadText.setVisibility(View.VISIBLE);
				unreadText.setText(unread);
			} else {
				unreadText.setVisibility(View.GONE);
			}
		} else {
			unreadText.setVisibility(View.GONE);
		}

		// Values 0 to 6 each set the label; any other number leaves it unchanged, and an empty or
		// null value skips the switch.
		String str = PreferenceUtils.getValue(getActivity(), "AUTH");

		if (str != null && !"".equals(str)) {
			switch (Integer.parseInt(str)) {

			case 0:
				authText.setText("");
				break;
			case 1:
				authText.setText("");
				break;
			case 2:
				authText.setText("");
				break;
			case 3:
				authText.setText("");
				break;
			case 4:
				authText.setText("");
				break;
			case 5:
				authText.setText("");
				break;
			case 6:
				authText.setText("");
				break;

			default:
				break;

			}
		}

		// super.onResume runs after the views are filled, followed by the analytics page start.
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(pageName);
	}

}

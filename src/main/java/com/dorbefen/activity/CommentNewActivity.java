/*
 * Rates a driver on a RatingBar plus two on/off options, and submits them through
 * getCommentDriverNewApi; the reply arrives as message type 7. initView computes a signature from
 * timestamp, token and salt and sets grade and both option flags to "0". It shows driver details
 * from intent extras and, when "comment_state" is 1 to 5, puts the bar in read-only mode at that
 * rating and hides submit. onClick toggles the options, places the phone call and refuses to
 * submit while grade is "0". endNetWork shows the server's message, returns grade as
 * "comment_grade" with RESULT_OK and closes.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CommentDriverReponse;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CircleImageView;

public class CommentNewActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	/**
	 * "0" means no rating yet, and submit is refused in that state. The field is package-private,
	 * unlike most others here.
	 */
	String grade;
	/**
	 * Each option flag holds "0" or "1" and is flipped by the matching view in onClick.
	 */
	private String optionOneFlag;
	private String optionTwoFlag;
	private TextView titleView;
	private ImageButton backButton;
	private CircleImageView driverPhotoView;
	private TextView driverNameView;
	private TextView truckNoView;
	private TextView amountView;
	private ImageView callButton;
	private RatingBar ratingBar;
	TextView ratingLabelView;
	private ImageView optionOneView;
	private ImageView optionTwoView;
	private LinearLayout starContainer;
	private TextView submitView;
	private String token;
	private String sign;
	private String timestamp;
	private String userId;
	private Context context;
	private String driverId;
	private String orderId;

	/**
	 * Note the argument order: optionTwoFlag comes before optionOneFlag, matching the API call
	 * below.
	 */
	private void requestNewComment(String token, String sign, String timestamp,
			String userId, String driverId, String orderId, String grade,
			String optionTwoFlag, String optionOneFlag) {
		netWorker.startNetWork(ApiRequests2.getCommentDriverNewApi(token, sign, timestamp,
				userId, driverId, orderId, grade, optionTwoFlag, optionOneFlag));
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 7:
			// The result code is not checked, so any type-7 reply shows its message and closes the
			// screen with RESULT_OK.
			CommentDriverReponse response = (CommentDriverReponse) message.payload;
			ToastUtils.showShortToast(context, response.getMessage());
			Intent intent = new Intent();
			intent.putExtra("comment_grade", grade);
			setResult(RESULT_OK, intent);
			finish();
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_layout_2;
	}

	@Override
	public void initView() {
		context = this;
		token = PreferenceUtils.getValue(context, "TOKEN");
		timestamp = TimeUtils.getTimeStamp();
		// Unlike the signatures with an API code, this one covers only timestamp, token and salt.
		// The timestamp is fixed when initView runs.
		sign = Md5Utils.MD5Encode(timestamp + token
				+ getResources().getString(R.string.salt));
		userId = PreferenceUtils.getValue(context, "USER_ID");
		driverId = getIntent().getStringExtra("driver_id");
		orderId = getIntent().getStringExtra("order_id");
		// All three start at "0", so submit is blocked until grade changes and both options are
		// sent as off by default.
		grade = "0";
		optionTwoFlag = "0";
		optionOneFlag = "0";
		// 标题
		titleView = (TextView) findViewById(R.id.nav_title_name);
		titleView.setText("评价");
		// 返回
		backButton = (ImageButton) findViewById(R.id.nav_list_button);
		driverPhotoView = (CircleImageView) findViewById(R.id.driver_icon_photo);
		driverNameView = (TextView) findViewById(R.id.map_driver_name);
		truckNoView = (TextView) findViewById(R.id.driver_truck_no);
		starContainer = (LinearLayout) findViewById(R.id.star_view_container);
		amountView = (TextView) findViewById(R.id.order_amount_label);
		callButton = (ImageView) findViewById(R.id.call_driver);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingLabelView = (TextView) findViewById(R.id.rating_view);
		optionOneView = (ImageView) findViewById(R.id.drive_option_item_checkbox_1);
		optionTwoView = (ImageView) findViewById(R.id.option_two_check_box);
		submitView = (TextView) findViewById(R.id.comment_submit_view);

		// Adds five star image views to the container, all using the big yellow star drawable.
		for (int i = 0; i < 5; i++) {
			ImageView imageView = new ImageView(context);
			if (i < 5) {
				imageView.setBackgroundResource(R.drawable.ic_star_big_yellow);
			} else {
				imageView.setBackgroundResource(R.drawable.ic_star_big_yellow);
			}
			starContainer.addView(imageView);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("driver_photo"))) {
			App.imageLoader.displayImage(
					getIntent().getStringExtra("driver_photo"), driverPhotoView);
		}
		// A missing or empty state becomes 0, which matches no case and leaves the form editable.
		// A non-numeric value makes Integer.valueOf throw.
		int commentFlag=0;
		if (TextUtils.isEmpty(getIntent().getStringExtra("comment_state"))){
			commentFlag=0;
		}else {
			commentFlag=Integer.valueOf(getIntent().getStringExtra("comment_state"));
		}
		switch (commentFlag){
		case 1:
			ratingBar.setIsIndicator(true);
			// The bar shows the state number itself; for example, state 3 shows three stars.
			// States 2 and 4 share one label, and 3 and 5 share another.
			ratingBar.setRating(commentFlag);
			optionTwoView.setEnabled(false);
			optionOneView.setEnabled(false);
			titleView.setText("已评价");
			ratingLabelView.setText("一般");
			submitView.setVisibility(View.GONE);
			break;
		case 2:
			ratingLabelView.setText("满意");
			titleView.setText("已评价");
			ratingBar.setRating(commentFlag);
			ratingBar.setIsIndicator(true);
			optionTwoView.setEnabled(false);
			optionOneView.setEnabled(false);
			submitView.setVisibility(View.GONE);
			break;
		case 3:
			ratingLabelView.setText("好评");
			titleView.setText("已评价");
			ratingBar.setRating(commentFlag);
			ratingBar.setIsIndicator(true);
			optionTwoView.setEnabled(false);
			optionOneView.setEnabled(false);
			submitView.setVisibility(View.GONE);
			break;
		case 4:
			ratingLabelView.setText("满意");
			titleView.setText("已评价");
			ratingBar.setRating(commentFlag);
			ratingBar.setIsIndicator(true);
			optionTwoView.setEnabled(false);
			optionOneView.setEnabled(false);
			submitView.setVisibility(View.GONE);
			break;
		case 5:
			ratingLabelView.setText("好评");
			titleView.setText("已评价");
			ratingBar.setRating(commentFlag);
			ratingBar.setIsIndicator(true);
			optionTwoView.setEnabled(false);
			optionOneView.setEnabled(false);
			submitView.setVisibility(View.GONE);
			break;
		}
		// Shown as they arrive, even when an extra is null.
		driverNameView.setText(getIntent().getStringExtra("driver_name"));
		// The extra key is "trcuk_no" exactly, so callers must use the same spelling.
		truckNoView.setText(getIntent().getStringExtra("trcuk_no"));
		amountView.setText(getIntent().getStringExtra("driver_amount"));
		// Attached after the switch, so the setRating calls above do not reach this listener and
		// grade stays "0" for a rating already given.
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(
				CommentNewActivity.this));
		submitView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		optionOneView.setOnClickListener(this);
		optionTwoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_list_button:
			finish();
			break;
		case R.id.call_driver:
			// ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
			// CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + getIntent().getStringExtra("driver_phone"))));
			break;
		case R.id.drive_option_item_checkbox_1:
			// Flips between "0" and "1" and swaps the switch image to match.
			if (optionOneFlag.equals("0")) {
				optionOneFlag = "1";
				optionOneView.setBackgroundResource(R.drawable.pickerview_switch_on);
			} else if (optionOneFlag.equals("1")) {
				optionOneFlag = "0";
				optionOneView.setBackgroundResource(R.drawable.pickerview_switch_off);
			}
			break;

		case R.id.option_two_check_box:
			if (optionTwoFlag.equals("0")) {
				optionTwoFlag = "1";
				optionTwoView.setBackgroundResource(R.drawable.pickerview_switch_on);
			} else if (optionTwoFlag.equals("1")) {
				optionTwoFlag = "0";
				optionTwoView.setBackgroundResource(R.drawable.pickerview_switch_off);
			}

			break;
		case R.id.comment_submit_view:
			// Example: if the rating was never changed, grade is still "0", so a toast asks for a
			// score and nothing is sent.
			if (grade.equals("0")) {
				ToastUtils.showShortToast(context, "请为司机师傅评分");
				return;
			}
			requestNewComment(token, sign, timestamp, userId, driverId,
					orderId, grade, optionTwoFlag, optionOneFlag);
			break;
		default:
			break;
		}
	}
}

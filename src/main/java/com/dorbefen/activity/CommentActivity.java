/*
 * Lets the user rate a driver as good, medium or bad (grade "1", "2" or "3") and submit it with
 * request type 8042, or shows a rating already given. onCreate calls initViews first, which fills
 * in driver details from intent extras. When "comment_state" is 1 to 3, initViews checks the
 * matching radio button, locks the other two and hides submit. initData then builds the signed
 * request parameters. onCheckedChanged stores the grade, onClick submits it, and endNetWork, on
 * result "0000", hands the grade back to the caller as "comment_grade" with RESULT_OK and closes.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.CommentResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class CommentActivity extends NetworkBaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private String apiCode;
	private String timestamp;
	private String userId;
	private String driverId;
	private String orderId;
	private String remark;
	private String version;
	private String token;
	private String salt;
	private String sign;
	/**
	 * Stays null until a radio button is checked; submit is refused while it is null.
	 */
	public String grade;
	private Context context;
	private CommentResult result;
	private TextView submitView; // 提交
	private RadioGroup gradeGroup;
	private RadioButton gradeGoodButton; // 好评
	private RadioButton gradeMediumButton; // 中评
	private RadioButton gradeBadButton;
	private ImageButton backButton; // 返回按钮
	private TextView titleView; // 标题
	private final String pageName = "CommentActivity";
	private TextView driverNameView;
	private TextView driverGradeView;
	private ImageView driverIconView;
	private TextView orderCountView;
	private CircleImageView driverPhotoView;

	private void initViews() {
		// initData reads context, so initViews must run before it.
		context = this;
		gradeGoodButton = (RadioButton) findViewById(R.id.comment_good_button);
		gradeMediumButton = (RadioButton) findViewById(R.id.comment_medium_button);
		gradeBadButton = (RadioButton) findViewById(R.id.comment_bad_button);
		submitView = (TextView) findViewById(R.id.comment_submit_view);
		gradeGroup = (RadioGroup) findViewById(R.id.comment_radio_group);
		driverPhotoView = (CircleImageView) findViewById(R.id.driver_info_item_red_flag);
		driverNameView = (TextView) findViewById(R.id.driver_info_item_name_label);
		driverIconView = (ImageView) findViewById(R.id.driver_info_item_icon);
		orderCountView = (TextView) findViewById(R.id.driver_info_item_gread_label);
		driverGradeView = (TextView) findViewById(R.id.driver_info_item_lable);

		backButton = (ImageButton) findViewById(R.id.nav_list_button);
		titleView = (TextView) findViewById(R.id.nav_title_name);
		titleView.setText("评价");
		driverNameView.setText(getIntent().getStringExtra("driver_name"));
		driverGradeView.setText(getIntent().getStringExtra("driver_grade"));
		// The order count line is set only for a non-empty extra; otherwise the layout's own text
		// stays.
		if (getIntent().getStringExtra("driver_amount") != null
				&& !"".equals(getIntent().getStringExtra("driver_amount"))) {
			orderCountView.setText("订单数量："
					+ getIntent().getStringExtra("driver_amount"));
		}
		if (getIntent().getStringExtra("driver_photo") != null
				&& !"".equals(getIntent().getStringExtra("driver_photo"))) {
			// The photo loads asynchronously through the shared image loader, and only when a URL
			// is given.
			App.imageLoader.displayImage(
					getIntent().getStringExtra("driver_photo"),
					driverPhotoView);
		}

		backButton.setOnClickListener(this);
		submitView.setOnClickListener(this);

		// Registered before the switch below, so a setChecked call there also fires
		// onCheckedChanged and sets grade.
		gradeGroup.setOnCheckedChangeListener(this);

		// Integer.valueOf throws NumberFormatException if "comment_state" is missing or not
		// numeric, so callers must supply it. A value other than 1, 2 or 3 leaves the form
		// editable.
		switch (Integer.valueOf(getIntent().getStringExtra("comment_state"))) {
		case 1:
			// Example: state 1 checks "good", which sets grade to "1" through the listener. The
			// other buttons can no longer be clicked, and submit is hidden.
			gradeGoodButton.setChecked(true);
			gradeBadButton.setClickable(false);
			gradeMediumButton.setClickable(false);
			submitView.setVisibility(View.GONE);
			break;

		case 2:
			gradeMediumButton.setChecked(true);
			gradeBadButton.setClickable(false);
			gradeGoodButton.setClickable(false);
			submitView.setVisibility(View.GONE);
			break;

		case 3:
			gradeBadButton.setChecked(true);
			gradeGoodButton.setClickable(false);
			gradeMediumButton.setClickable(false);
			submitView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * If building the request throws UnsupportedEncodingException, the trace is printed and
	 * nothing is sent, so endNetWork is never called and the screen stays open.
	 */
	private <T> void requestComment(final String apiCode,
			final String timestamp, final String userId,
			final String driverId, final String orderId, final String remark,
			String grade, String version, String token, String sign) {
		try {
			netWorker.startNetWork(ApiRequests2.getCommentApi(
					apiCode, timestamp, userId, driverId, orderId, remark,
					grade, version, token, sign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		apiCode = "8042";
		// The timestamp is taken once at creation, and a later submit sends this same value.
		timestamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		driverId = getIntent().getStringExtra("driver_id");
		orderId = getIntent().getStringExtra("order_id");
		version = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(context, "TOKEN");
		salt = this.getResources().getString(R.string.salt);
		// The signature covers only the code, timestamp, token and salt; the user, driver, order
		// and grade travel unsigned.
		sign = Md5Utils.MD5Encode(apiCode + timestamp + token + salt);
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8042:
			result = (CommentResult) message.payload;
			// Any result code other than "0000" does nothing, and the screen stays open for
			// another try.
			if (result.getResult().equals("0000")) {
				ToastUtils.showShortToast(context, "评价成功");
				Intent intent = new Intent();
				// The caller receives the grade string "1", "2" or "3" that was last checked.
				intent.putExtra("comment_grade", grade);
				setResult(RESULT_OK, intent);
				finish();
			}
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_layout;
	}

	@Override
	public void initView() {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Each case maps a button to its grade and enables submit in the main color.
		case R.id.comment_good_button:
			grade = "1";
			submitView.setTextColor(getResources()
					.getColor(R.color.main_color));
			submitView.setEnabled(true);
			break;

		case R.id.comment_medium_button:
			grade = "2";
			submitView.setTextColor(getResources()
					.getColor(R.color.main_color));
			submitView.setEnabled(true);
			break;

		case R.id.comment_bad_button:
			grade = "3";
			submitView.setTextColor(getResources()
					.getColor(R.color.main_color));
			submitView.setEnabled(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_list_button:
			finish();
			break;

		case R.id.comment_submit_view:
			// Guards against submitting before any grade is chosen.
			if (grade == null) {
				ToastUtils.showShortToast(context, "请选择好评、中评或差评");
				return;
			}
			requestComment(apiCode, timestamp, userId, driverId, orderId,
					remark, grade, version, token, sign);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		initViews();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
}

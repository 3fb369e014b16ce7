/*
 * Shows the signed-in user's profile screen. It shows the mobile number and verification status
 * stored in preferences, then refreshes balance, coupons, score, grade and status from the server
 * on every resume. onCreate sets the context and image loader, then initViews reads the stored
 * values, builds the request parameters and MD5 signs, and wires the clicks. Each request goes out
 * through netWorker, and its reply arrives in endNetWork, switched on the same type code: 8007 for
 * the avatar upload and 8040 for the profile info. Changing the avatar chains activity results: a
 * gallery or camera pick (request 0 or 1) leads to a 150x150 crop (request 3), whose bitmap is
 * Base64-encoded and uploaded, and a successful upload stores the image URL that onResume loads.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.PersonalInfoResult;
import com.dorbefen.bean.UploadPicResult;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.BitmapUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ActionSheetDialog;
import com.dorbefen.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class PersonalInfoActivity extends NetworkBaseActivity implements OnClickListener {
	
	private CircleImageView avatarImage;
	private AQuery query4; // 图片加载
	private ActionSheetDialog avatarDialog;
	// 认证状态Layout
	private RelativeLayout authLayout;
	// 用户认证状态
	private TextView authStatusText;
	// 用户手机号
	private TextView mobileText;
	// 未认证状态的认证按钮
	private TextView authButton;
	// 用户余额、优惠券、积分、等级
	private TextView balanceText;
	private TextView couponText;
	private TextView scoreText;
	private TextView gradeText;
	private RelativeLayout commonDriversLayout;
	private TextView driverAmountText;
	// 优惠券、积分、等级跳转的Layout
	private RelativeLayout couponLayout;
	private RelativeLayout integralLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout transactionLayout;
	// 返回按钮
	private ImageButton backButton;

	// 网络请求参数
	private String typeCode;
	private String timeStamp;
	private String userId;
	private String pageIndex;
	private String pageSize;
	private String appVersion;
	private String token;
	private String appKey;
	private String infoSign;
	private Bitmap emptyBitmap = null;
	private Bitmap avatarBitmap;
	private String avatarBase64;
	private String uploadSign; // 上传图片Sign加密
	private String infoTypeCode; // 获取用户信息类型
	private UploadPicResult uploadResult;
	private Gson gson3 = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
	private Context context;
	private final String TAG = "PersonalInfoActivity";

	/**
	 * 初始化Views和事件
	 */
	private void initViews() {
		// Both type codes are sent with their requests and come back as msg2.type in endNetWork,
		// so 8007 and 8040 here must match the case labels there.
		typeCode = "8007";
		infoTypeCode = "8040";
		pageSize = "5";
		pageIndex = "1";
		// The timestamp is taken once here, so every request from this screen is sent and signed
		// with this same value, including the profile fetch on each onResume.
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		appVersion = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		appKey = getResources().getString(R.string.self_app_key);
		// The upload sign is the MD5 of type code, timestamp, token and app key joined in that
		// order, i.e. "8007" + timeStamp + token + appKey; onResume builds the profile sign the
		// same way with "8040".
		uploadSign = Md5Utils.MD5Encode(typeCode + timeStamp + token + appKey);
		// 初始化Dialog
		avatarDialog = new ActionSheetDialog(context, R.style.alertdialog, this);
		
		// 初始化Views
		authLayout = (RelativeLayout)findViewById(R.id.auth_layout);
		avatarImage = (CircleImageView)findViewById(R.id.avatar_image_view);
		authStatusText = (TextView)findViewById(R.id.auth_status_text);
		mobileText = (TextView)findViewById(R.id.mobile_text);
		mobileText.setText(PreferenceUtils.getValue(context, "MOBILE_NO"));
		commonDriversLayout = (RelativeLayout)findViewById(R.id.common_drivers_layout);
		authButton = (TextView)findViewById(R.id.auth_now_button);
		authButton.setOnClickListener(this);
		commonDriversLayout.setOnClickListener(this);
		// The stored AUTH value must be an integer string, since parseInt throws otherwise. Codes
		// 0, 3 and 4 show the verify button, the other codes leave it at its layout visibility,
		// and an unknown code leaves the label unchanged.
		switch (Integer.parseInt(PreferenceUtils.getValue(context, "AUTH"))) {
		case 1:
			authStatusText.setText("个人认证");
			break;
		case 2:
			authStatusText.setText("企业认证");
			break;
		case 0:
			authStatusText.setText("未认证");
			authButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			authStatusText.setText("个人未通过");
			authButton.setVisibility(View.VISIBLE);
			break;
		case 4:
			authStatusText.setText("未认证");
			authButton.setVisibility(View.VISIBLE);
			break;
		case 5:
			authStatusText.setText("个人认证中");
			break;
		case 6:
			authStatusText.setText("企业认证中");
			break;
		default:
			break;
		}
		balanceText = (TextView)findViewById(R.id.current_balance_text);
		couponText = (TextView)findViewById(R.id.valid_coupon_text);
		scoreText = (TextView)findViewById(R.id.curent_cscore_text);
		gradeText = (TextView)findViewById(R.id.current_grade_text);
		driverAmountText = (TextView)findViewById(R.id.driver_amount_text);
		couponLayout = (RelativeLayout)findViewById(R.id.coupon_layout);
		integralLayout = (RelativeLayout)findViewById(R.id.integral_layout);
		gradeLayout = (RelativeLayout)findViewById(R.id.grade_layout);
		backButton = (ImageButton)findViewById(R.id.back_button);
		transactionLayout = (RelativeLayout)findViewById(R.id.transaction_view);
		// 添加事件监听器
		backButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		transactionLayout.setOnClickListener(this);
	}
	
	/**
	 * 上传头像图片方法
	 */
	private <T> void uploadPic(String typeCode, String timeStamp, String userId, String pageIndex, String pageSize, String picPram, String appVersion, String token, String sign) {
		// The reply is not returned here; it reaches endNetWork later under the type code passed
		// in.
		netWorker.startNetWork(ApiRequests2.getPicUpload(typeCode, timeStamp, userId, pageIndex, pageSize, picPram, appVersion, token, sign));
	}
	
	/**
	 * 获取个人信息方法
	 */
	private <T> void fetchPersonalInfo(String typeCode, String timeStamp, String userId, String pageIndex, String appVersion, String token, String sign) {
		// The reply reaches endNetWork under the type code passed in, 8040 when called from
		// onResume.
		netWorker.startNetWork(ApiRequests2.getPersonalInfo(typeCode, timeStamp, userId, pageIndex, appVersion, token, sign));
	}

	/**
	 * 网络请求结束后的回调方法
	 */
	@Override
	public void endNetWork(Message2 msg2) {
		
		// The payload cast depends on the type: 8007 carries an UploadPicResult and 8040 a
		// PersonalInfoResult.
		switch (msg2.type) {
		case 8007:
			uploadResult = (UploadPicResult) msg2.payload;
			// Only result "0000" counts as success; for any other result nothing is shown and the
			// avatar stays as it was.
			if(uploadResult.getResult().equals("0000")) {
				ToastUtils.showShortToast(context, uploadResult.getMessage());
				query4.id(avatarImage).image(uploadResult.getPic().getPic_url(), true, true, 0, R.drawable.empty_avatar);
				// Saving the URL lets onResume load this avatar again on later visits.
				PreferenceUtils.setValue(context, "USER_IMG_URL", uploadResult.getPic().getPic_url());
			}
			break;

		case 8040: // 处理用户信息结果回调方法
			PersonalInfoResult infoResult = (PersonalInfoResult)msg2.payload;
			// Success needs both result "0000" and a non-null user, because every following line
			// reads from getUser().
			if(infoResult.getResult().equals("0000") && infoResult.getUser() != null) {
				// 用户信息获取成功，先保存再加载
				PreferenceUtils.saveUserInfo(context, infoResult);
				// 更新界面显示
				balanceText.setText("￥" + infoResult.getUser().getC_amount());
				couponText.setText(infoResult.getUser().getCoupon() + "张");
				scoreText.setText(infoResult.getUser().getC_score());
				gradeText.setText(infoResult.getUser().getGrade());
				// 判断认证状态并设置
				if(!infoResult.getUser().getAuth().equals("0")) {
					switch (Integer.parseInt(infoResult.getUser().getAuth())) {
					case 1:
						authStatusText.setText("个人认证");
						authButton.setVisibility(View.GONE);
						break;
					case 2:
						authStatusText.setText("企业认证");
						authButton.setVisibility(View.GONE);
						break;
					case 0:
						authStatusText.setText("未认证");
						authButton.setVisibility(View.VISIBLE);
						break;
					case 3:
						authStatusText.setText("个人未通过");
						authButton.setVisibility(View.VISIBLE);
						break;
					case 4:
						authStatusText.setText("未认证");
						authButton.setVisibility(View.VISIBLE);
						break;
					case 5:
						authStatusText.setText("个人认证中");
						authButton.setVisibility(View.GONE);
						break;
					case 6:
						authStatusText.setText("企业认证中");
						authButton.setVisibility(View.GONE);
						break;
					default:
						break;
					}
				}
				// This break sits inside the success branch; on failure, control falls into
				// default, which also only breaks.
				break;
			}
		default:
			break;
		}
	}

	/**
	 * 照片裁剪方法
	 */
	public void cropPhoto(Uri uri) {
		// Asks an activity that handles the crop action for a 1:1 crop scaled to 150 by 150
		// pixels. Because of return-data, the bitmap comes back in the result extras under "data",
		// under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 获取拍照返回后Bitmap
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 结果码为成功时
		if (resultCode == RESULT_OK) {
			// Request codes link the flow: 0 is a gallery pick, 1 a camera shot, 3 the crop result
			// and 4 the common drivers list. Results other than RESULT_OK, such as a cancelled
			// pick, are ignored.
			switch (requestCode) {
			case 0:
				cropPhoto(data.getData());
				break;
			case 1:
				// onClick told the camera to write to the file "head" in external storage, so the
				// crop reads that same path instead of the returned data.
				cropPhoto(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/head")));
				break;
			case 3:
				// 返回有数据时
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The bitmap comes from the "data" extra that cropPhoto asked for with
					// return-data.
					avatarBitmap = bundle.getParcelable("data");
					avatarBase64 = BitmapUtils.bitmapToBase64(avatarBitmap);
					// 开启网络请求，上传照片至服务器
					uploadPic(typeCode, timeStamp, userId, pageIndex, pageSize, avatarBase64, appVersion, token, uploadSign);
				}
				break;
			case 4:
				// If the drivers list returns no driver_amount extra, this falls back to 0 and
				// shows "0人".
				driverAmountText.setText(data.getIntExtra("driver_amount", 0) + "人");
				break;
			}
		}
	}

	/**
	 * 实现点击事件处理逻辑
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.avatar_image_view:
			this.avatarDialog.show();
			break;
		case R.id.order_take:
			// 图像捕获Intent
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera save the full image to this file, which case 1 of
			// onActivityResult then crops.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head")));
			startActivityForResult(intent, 1);
			this.avatarDialog.dismiss();
			break;
		case R.id.order_select:
			// The pick returns a content Uri in the result data, which case 0 passes to cropPhoto.
			Intent intent2 = new Intent(Intent.ACTION_PICK, null);
			intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent2, 0);
			this.avatarDialog.dismiss();
			break;
		case R.id.order_cancel:
			this.avatarDialog.dismiss();
			break;
		case R.id.coupon_layout:
			Intent intent6 = new Intent(getBaseContext(), CouponListActivity.class);
			intent6.putExtra("coupon_from", "1");
			startActivity(intent6);
			break;
		case R.id.integral_layout:
			Intent intent5 = new Intent(getBaseContext(), MyIntegral.class);
			startActivity(intent5);
			break;
		case R.id.grade_layout:
			Intent intent4 = new Intent(getBaseContext(), MyGrade.class);
			startActivity(intent4);
			break;
		case R.id.auth_now_button:
			Intent intent3 = new Intent(getBaseContext(), IdentifycationActivity.class);
			startActivity(intent3);
			break;
		// The status row and the verify button both open IdentifycationActivity.
		case R.id.auth_layout:
			Intent intent7 = new Intent(getBaseContext(), IdentifycationActivity.class);
			startActivity(intent7);
			break;
		case R.id.common_drivers_layout:
			Intent intent8 = new Intent();
			intent8.setClass(PersonalInfoActivity.this, CommonlyUsedDriversListActivity.class);
			// It is started for a result with code 4, so the returned driver_amount can update
			// driverAmountText.
			startActivityForResult(intent8, 4);
			break;
		case R.id.transaction_view:
			Intent intent9 = new Intent(this, TransactionDetailsActivity.class);
			startActivity(intent9);
			break;
		default:
			break;
		}
	}

	/**
	 * 生命周期方法区
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 应用程序管理类中添加当前Activity
		AppManager.getAppManager().addActivity(this);
		
		// context must be set before initViews, which reads preferences and builds the dialog
		// through it. query4 must exist before onResume loads the avatar.
		context = this;
		query4 = new AQuery(this);
		
		initViews();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The profile sign is rebuilt on each resume, but from the timeStamp and token fixed in
		// initViews, so it comes out the same every time.
		infoSign = Md5Utils.MD5Encode(infoTypeCode + timeStamp + token + appKey);
		// The cached avatar URL is loaded only when it is present and non-empty, with memory and
		// file caching and empty_avatar as the fallback.
		if(PreferenceUtils.getValue(context, "USER_IMG_URL") != null && !"".equals(PreferenceUtils.getValue(context, "USER_IMG_URL"))) {
			query4.id(avatarImage).image(PreferenceUtils.getValue(context, "USER_IMG_URL"), true, true, 0, R.drawable.empty_avatar);
		}
		// 开启个人信息获取的网络请求
		fetchPersonalInfo(infoTypeCode, timeStamp, userId, pageIndex, appVersion, token, infoSign);
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	/**
	 * This screen does its setup in initViews, called from onCreate, so this hook stays empty.
	 */
	@Override
	public void initView() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_personal_info;
	}
}

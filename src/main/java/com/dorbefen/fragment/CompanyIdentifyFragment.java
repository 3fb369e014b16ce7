/*
 * Collects a company name and a business-license photo, uploads the photo, then submits a company
 * authentication request. initViews reads the stored user id, token, app version and app key and
 * builds the upload signature. A tap on the photo area opens an action sheet whose option ids are
 * handled in onClick, which starts either the gallery picker (request 0) or the camera (request
 * 1). onActivityResult downsamples the chosen image, shows it, Base64-encodes it and uploads it
 * through networkTask, and endNetWork stores the upload reply. Submit is refused until a name is
 * entered and an upload reply with a picture exists; a "0000" auth result closes the host
 * activity.
 */
package com.dorbefen.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.UploadPicResult;
import com.dorbefen.bean.UserAuthResult;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.BitmapUtils;
import com.dorbefen.utils.DisplayUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ActionSheetDialog;
import com.dorbefen.view.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 公司认证
 */
public class CompanyIdentifyFragment extends Fragment implements
		OnClickListener, NetworkCallback {

	/**
	 * Latest auth reply, set in endNetWork and checked there for the success code.
	 */
	private UserAuthResult userAuthResult;

	/**
	 * Page name reported to the analytics agent in onResume and onPause.
	 */
	private final String pageName = "CompanyIndentifyFragment";
	private Context context;

	Bitmap previewBitmap = null;

	/**
	 * 网络连接
	 */
	protected NetRequestManager networkTask;

	private LoadingDialog loadingDialog;

	/**
	 * Set when an upload reply arrives; onClick refuses to submit while it or its picture is null,
	 * and reads picUrl from it.
	 */
	private UploadPicResult uploadPicResult;

	/**
	 * Reset to empty before each submit and folded into signKey.
	 */
	private String requestId;
	private String uploadId;
	/**
	 * Shared by the upload signature and every upload request; refreshed only on submit, so both
	 * always carry the same value.
	 */
	private String timeStamp;
	private String userId; // USER_ID
	private String picKey; // 图片上传标识
	private String picUrl;// 图片地址
	private String photoName; // 图片名称
	private String photoBase64; // 图片内容base64
	private String appVersion; // 版本号
	private String token; // 登录验证码
	/**
	 * MD5 of uploadId + timeStamp + token + appKey, sent as the sign key of each upload.
	 */
	private String signature;// 签名
	/**
	 * MD5 of requestId + timeStamp + token + appKey, sent with the auth request.
	 */
	private String signKey; // 提交认证签名
	private String appKey; // APPKEY
	private String legalType; // 法定类型
	private String licenseNo; // 企业执照编号
	private String companyAddress; // 企业地址
	private String companyName; // 企业名称
	private String contact;// 公司联系人

	/**
	 * 控件：公司名称输入框，上传图片
	 */
	private EditText companyNameInput;
	private RelativeLayout photoLayout;
	private ImageView photoImage;
	private TextView photoHint;
	private TextView submitButton;
	/**
	 * 照片拍摄弹出
	 */
	private Bitmap photoBitmap = null;
	/**
	 * Built with this fragment as its listener; onClick handles the order_select, order_take and
	 * order_cancel ids and dismisses the sheet in each.
	 */
	private ActionSheetDialog photoPickDialog;

	/**
	 * 初始化变量
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void initViews(View v) {

		// 公司认证信息
		photoName = "";
		uploadId = "";
		// This timestamp is reused by every upload until a submit refreshes it.
		timeStamp = TimeUtils.getTimeStamp();
		// User id and token come from stored preferences and both feed the signatures.
		userId = PreferenceUtils.getValue(context, "USER_ID");
		appVersion = AppUtils.getVersion(getActivity());
		token = PreferenceUtils.getValue(context, "TOKEN");
		appKey = getResources().getString(R.string.app_key);

		legalType = "";
		picKey = "";
		// Must run after timeStamp, token and appKey are read, since it hashes their
		// concatenation; with uploadId empty it is MD5(timeStamp + token + appKey).
		signature = Md5Utils.MD5Encode(uploadId + timeStamp + token + appKey);

		// Passing this as listener routes the sheet's button clicks into onClick.
		photoPickDialog = new ActionSheetDialog(getActivity(), R.style.dialog,
				this);

		companyNameInput = (EditText) v.findViewById(R.id.input_comp_name);
		photoLayout = (RelativeLayout) v.findViewById(R.id.comp_indentify_word);
		photoImage = (ImageView) v.findViewById(R.id.show_image_comp);
		photoHint = (TextView) v.findViewById(R.id.btn_add_word);

		submitButton = (TextView) v.findViewById(R.id.btn_next);

		// The photo area opens the action sheet; the submit button runs validation and the auth
		// request.
		photoLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 上传图片请求
	 */
	private <T> void uploadPicRequest(String uploadId, String timeStamp,
	                                  String userId, String picKey, String picNmae, String photoBase64,
	                                  String appVersion, String token, String signKey) {

		// networkTask was created with this fragment as its callback, so the reply is handled in
		// endNetWork.
		networkTask.startNetWork(ApiRequests2.getPicUpload(uploadId, timeStamp,
				userId, picKey, picNmae, photoBase64, appVersion, token, signKey));

	}

	/**
	 * 提交认请求
	 */
	private <T> void submitAuthRequest(String requestId, String timeStamp,
	                                   String userId, String legalType, String licenseNo,
	                                   String companyAddress, String picUrl, String companyName,String contact,
	                                   String appVersion, String token, String signKey) {

		// Follows the same path as the upload; the reply reaches endNetWork's 8006 branch.
		networkTask.startNetWork(ApiRequests2.getUserAuth(requestId, timeStamp,
				userId, legalType, licenseNo, companyAddress, picUrl,
				companyName,contact, appVersion, token, signKey));

	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {

		// Asks a crop activity for a square crop; its result comes back under request code 3,
		// while onActivityResult acts only on 0 and 1.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data asks for the cropped bitmap inside the result Intent instead of a file.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);

	}

	/**
	 * 访问网络请求 获取用户请求的数据
	 */
	@Override
	public void endNetWork(Message2 msg) {

		// The message type selects which bean the payload is cast to.
		switch (msg.type) {

		case 8007:
			// upload pictrue
			uploadPicResult = (UploadPicResult) msg.payload;

			break;

		case 8006:
			// user auth
			userAuthResult = (UserAuthResult) msg.payload;
			// Only a "0000" result shows the server message and finishes the activity; other
			// results leave the screen as it is.
			if (userAuthResult.getResult().equals("0000")) {
				ToastUtils
						.showShortToast(getActivity(),
								userAuthResult.getMessage());
				getActivity().finish();
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 处理回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();

		// Cancelled picks or captures do nothing; code 0 is the gallery pick from order_select,
		// code 1 the camera capture from order_take.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {

				// The gallery returns the picked image's Uri as the result data.
				Uri selectedImage = data.getData();
				ContentResolver cr = getActivity().getContentResolver();

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A bounds-only decode fills outWidth without loading pixels; clearing the
					// flag afterwards makes the next decode return a real bitmap.
					options.inJustDecodeBounds = true;
					photoBitmap = BitmapUtils.decodeUri(cr, selectedImage, options);
					options.inJustDecodeBounds = false;

					// Example: if px2dip returns 400, a 3000-px-wide image gives 6000 > 400, so
					// inSampleSize = 3000 / 400 = 7, which the decoder rounds down to 4; widths
					// between 200 and 399 give 0, treated as 1.
					if (options.outWidth * 2 > DisplayUtils.px2dip(
							getActivity(), 800)) {

						int be = (options.outWidth / DisplayUtils
								.px2dip(getActivity(), 800));
						options.inSampleSize = be;
						photoBitmap = BitmapUtils.decodeUri(cr, selectedImage, options);
					} else {

						photoBitmap = BitmapUtils.decodeUri(cr, selectedImage, options);
					}

					// The Base64 text of the decoded bitmap is the upload payload.
					photoBase64 = BitmapUtils.bitmapToBase64(photoBitmap);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// Returning here skips the preview and the upload.
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}

				photoImage.setImageBitmap(photoBitmap);
				// Hiding the hint leaves the preview visible in the photo area.
				photoHint.setVisibility(View.GONE);

				// Sends the signature built in initViews or at the last submit, matching the
				// timeStamp sent with it.
				uploadPicRequest(uploadId, timeStamp, userId, picKey, photoName,
						photoBase64, appVersion, token, signature);

			} else if (requestCode == 1) { // 拍照

				// Reads back the fixed file that onClick passed to the camera as EXTRA_OUTPUT, so
				// both paths must match; the result Intent is not used here.
				Uri uri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory()
						+ "/sdky/photoImage/photoImage"));
				ContentResolver cr = getActivity().getContentResolver();
				try {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					photoBitmap = BitmapUtils.decodeUri(cr, uri, options);
					options.inJustDecodeBounds = false;

					// Same two-pass downsampling as the gallery branch.
					if (options.outWidth * 2 > DisplayUtils.px2dip(
							getActivity(), 800)) {

						int be = (options.outWidth / DisplayUtils
								.px2dip(getActivity(), 800));
						options.inSampleSize = be;
						photoBitmap = BitmapUtils.decodeUri(cr, uri, options);
					} else {

						photoBitmap = BitmapUtils.decodeUri(cr, uri, options);
					}

					photoBase64 = BitmapUtils.bitmapToBase64(photoBitmap);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}

				photoImage.setImageBitmap(photoBitmap);
				photoHint.setVisibility(View.GONE);

				// Uploads with the same fields as a gallery pick.
				uploadPicRequest(uploadId, timeStamp, userId, picKey, photoName,
						photoBase64, appVersion, token, signature);

			}

		}
	}

	/**
	 * 按钮监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.comp_indentify_word:

			photoPickDialog.show();

			break;

		case R.id.btn_next:

			// The name is trimmed before the empty check, so a name of only spaces is rejected.
			if (companyNameInput.getText().toString().trim() == null
					|| "".equals(companyNameInput.getText().toString().trim())) {

				ToastUtils.showShortToast(context, "公司名称不得为空");

			} else if (uploadPicResult == null || uploadPicResult.getPic() == null) {

				// A submit needs an upload reply with a picture, because its URL becomes picUrl.
				ToastUtils.showShortToast(context, "请上传公司营业执照照片");
			} else {

				// Fields are read again at submit time so the timestamp and token are current.
				requestId = "";
				timeStamp = TimeUtils.getTimeStamp();
				userId = PreferenceUtils.getValue(context, "USER_ID");
				appVersion = AppUtils.getVersion(getActivity());
				token = PreferenceUtils.getValue(context, "TOKEN");
				appKey = getResources().getString(R.string.app_key);

				legalType = "";
				picUrl = uploadPicResult.getPic().getPic_url();
				companyName = companyNameInput.getText().toString().trim();
				// With requestId empty this is MD5(timeStamp + token + appKey) for the new
				// timestamp.
				signKey = Md5Utils.MD5Encode(requestId + timeStamp + token
						+ appKey);
				// Refreshed with the same new timestamp so later uploads send a matching timestamp
				// and signature.
				signature = Md5Utils.MD5Encode(uploadId + timeStamp + token + appKey);

				submitAuthRequest(requestId, timeStamp, userId, legalType,
						licenseNo, companyAddress, picUrl, companyName,contact,
						appVersion, token, signKey);
			}

			break;

		// 上传图片弹出按钮
		case R.id.order_select:

			// Gallery picker; its result returns under request code 0.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 0);
			photoPickDialog.dismiss();
			break;

		case R.id.order_take:

			// The camera path needs mounted external storage because the photo is written to a
			// file there.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				try {

					File dir = new File(Environment
							.getExternalStorageDirectory() + "/sdky/photoImage");

					// mkdirs creates the whole nested folder chain on first use.
					if (!dir.exists()) {
						dir.mkdirs();
					}

					Intent getImageByCamera = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					// Fixed file name: each capture overwrites the last, and onActivityResult
					// reads this same path.
					Uri uriUrl = Uri.fromFile(new File(dir, "photoImage"));
					getImageByCamera.putExtra("orientation", 0);
					getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uriUrl);
					startActivityForResult(getImageByCamera, 1);

				} catch (ActivityNotFoundException e) {

					// Raised when no activity handles the capture intent.
					ToastUtils.showShortToast(getActivity(), "没有找到储存目录");
				}
			} else {

				ToastUtils.showShortToast(getActivity(), "");
			}

			// The sheet is dismissed whether or not the camera started.
			photoPickDialog.dismiss();

			break;

		case R.id.order_cancel:
			photoPickDialog.dismiss();

			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated unattached; the fragment manager adds the view to container.
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_company_indentify, container, false);

		// context, networkTask and the dialog must exist before initViews, which reads preferences
		// through context.
		context = getActivity();
		networkTask = new NetRequestManager(context, this);
		loadingDialog = new LoadingDialog(context);

		initViews(v);
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so the analytics agent times this page.
		com.umeng.analytics.MobclickAgent.onPageEnd(pageName);

	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(pageName);

	}

}

/*
 * Lets a user submit a name, an ID card number and an ID photo for identity verification. Tapping
 * the photo area opens an action sheet whose buttons also report to onClick. Those buttons either
 * pick a gallery image (request 0) or take a camera shot into a fixed file (request 1).
 * onActivityResult decodes the image at reduced size, shows it, Base64-encodes it and sends an
 * 8007 upload request. endNetWork stores that reply, and submit refuses to send the 8006
 * verification request until the reply holds a picture whose URL it forwards. A successful 8006
 * reply ("0000") shows the server message and finishes the host activity.
 */
package com.dorbefen.fragment;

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
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 个人身份认证
 */
public class PersonalIdentifyFragment extends Fragment implements View.OnClickListener, NetworkCallback{
	
	/**上下文**/
	private Context context;
	
	/**姓名编辑框**/
	private EditText nameEditText;
	
	/**身份证号码编辑框**/
	private EditText idNumberEditText;
	
	/**照片布局**/
	private RelativeLayout photoLayout;
	
	/**照片图标**/
	private ImageView photoImage;
	
	/**照片说明**/
	private TextView hintText;
	
	/**提交**/
	private TextView submitButton;
	
	/**网络请求管理**/
	protected NetRequestManager network;
	
	/**cmdCode**/
	private String cmdCode;
	
	/**手机平台标识**/
	private String platform;
	
	/**timeStamp**/
	private String timeStamp;
	
	/**userId**/
	private String userId;
	
	/**version**/
	private String version;
	
	/**token**/
	private String token;
	
	/**appKey**/
	private String appKey;
	
	/**type**/
	private String type;
	
	/**source**/
	private String source;
	
	/**sign**/
	private String sign;
	
	/**submitCmdCode**/
	private String submitCmdCode;
	
	/**submitSign**/
	private String submitSign;
	
	/**identityCardNumber 身份证号码**/
	private String idNumber;
	
	/**name 姓名**/
	private String name;
	
	/**picUrl 图片url**/
	private String picUrl;
	
	/**extraOne 预留字段1**/
	private String extraOne;
	
	/**extraTwo 预留字段2**/
	private String extraTwo;
	
	/**照片dialog**/
	private ActionSheetDialog photoDialog;
	
	/**鉴权请求结果**/
	private UserAuthResult authResult;
	
	/**图片Bitmap**/
	private Bitmap bitmap = null;
	
	/**
	 * Base64 text of the most recently decoded picked or captured bitmap; it is the payload of the
	 * 8007 upload.
	 */
	private String picBase64;
	
	private Bitmap cropBitmap = null;
	
	/**图片上传请求结果**/
	private UploadPicResult uploadResult = new UploadPicResult();
	
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private final String tag = "PersonalIndentifyFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The context, network manager and views are set up before returning, so clicks and
		// network callbacks can rely on them.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_identify, container, false);
		context = getActivity();
		network = new NetRequestManager(context, this);
		initViews(view);
		return view;
	}
	
	private void initViews(View view){
		// These values feed the 8007 picture upload; submit reuses timeStamp, userId, version,
		// token and type but sends its own command code and sign.
		platform = "3";
		cmdCode = "8007";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		version = AppUtils.getVersion(getActivity());
		token = PreferenceUtils.getValue(context, "TOKEN");
		appKey = getResources().getString(R.string.app_key);
		type = "1";
		source = "1";
		
		// Sign is MD5 of cmdCode + timeStamp + token + appKey; submit rebuilds it whenever it
		// replaces timeStamp and token.
		sign = Md5Utils.MD5Encode(cmdCode + timeStamp + token + appKey);
		
		// The dialog reports its button clicks to this fragment, so order_select,
		// order_take and order_cancel arrive in onClick.
		photoDialog = new ActionSheetDialog(getActivity(), R.style.MyActionSheetStyle, this);
		
		nameEditText = (EditText) view.findViewById(R.id.et_personal_identify_name);
		idNumberEditText = (EditText) view.findViewById(R.id.et_personal_identify_id_number);
		photoLayout = (RelativeLayout) view.findViewById(R.id.rl_personal_identify_photo);
		photoImage = (ImageView) view.findViewById(R.id.iv_personal_identify_photo);
		hintText = (TextView) view.findViewById(R.id.tv_personal_indentify_hint);
		submitButton = (TextView) view.findViewById(R.id.tv_personal_identify_submit);
		
		// Both listeners are this fragment, so every tap on the layout or the submit button goes
		// through onClick.
		photoLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**请求用户鉴权**/
	private <T> void requestUserAuth(String cmdCode,
									 String timeStamp,
									 String userId,
									 String type,
									 String name,
									 String idNumber,
									 String picUrl,
									 String extraOne,
									 String extraTwo,
									 String version,
									 String token,
									 String sign) {
		// The reply comes back asynchronously through endNetWork with msg.type 8006.
		network.startNetWork(ApiRequests2.getUserAuth(cmdCode, timeStamp, userId, type, name, idNumber, picUrl, extraOne, extraTwo, version, token, sign));
	}
	
	/**请求上传图片**/
	private <T> void requestPicUpload(String cmdCode,
									  String timeStamp,
									  String userId,
									  String source,
									  String platform,
									  String picBase64,
									  String version,
									  String token,
									  String sign) {
		// The reply comes back asynchronously through endNetWork with msg.type 8007, where it
		// replaces uploadResult.
		network.startNetWork(ApiRequests2.getPicUpload(cmdCode, timeStamp, userId, source, platform, picBase64, version, token, sign));
	}
	
	/**
	 * Handles the fragment's own views and the photo dialog's buttons, dispatching on the view id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_personal_identify_photo:
			photoDialog.show();
			break;
		case R.id.tv_personal_identify_submit:
			// Checks run in order (name, then ID number, then uploaded picture), and only the
			// first missing item is reported as a toast.
			if (nameEditText.getText().toString().trim() != null && !"".equals(nameEditText.getText().toString().trim())) {
				if (idNumberEditText.getText().toString().trim() != null && !"".equals(idNumberEditText.getText().toString().trim())) {
					// uploadResult is replaced by each 8007 reply in endNetWork, so submitting
					// needs a finished upload whose reply carried a picture.
					if (uploadResult.getPic() != null) {
					// timeStamp and token are refreshed before signing, so the sign matches the
					// values actually sent.
					submitCmdCode = "8006";
					timeStamp = TimeUtils.getTimeStamp();
					userId = PreferenceUtils.getValue(context, "USER_ID");
					version = AppUtils.getVersion(getActivity());
					token = PreferenceUtils.getValue(context, "TOKEN");
					appKey = getResources().getString(R.string.app_key);
					type = "1";
					idNumber = idNumberEditText.getText().toString().trim();
					name = nameEditText.getText().toString().trim();
					// Same MD5 formula as the upload sign but with 8006, e.g. "8006" + timeStamp +
					// token + appKey.
					submitSign = Md5Utils.MD5Encode(submitCmdCode + timeStamp + token + appKey);
					// Rebuilding the upload sign here keeps it consistent with the new timeStamp
					// and token for any later photo upload.
					sign = Md5Utils.MD5Encode(cmdCode + timeStamp + token + appKey);
					// extraOne and extraTwo are never assigned in this class, so they are sent as
					// null.
					picUrl = uploadResult.getPic().getPic_url();
					
					requestUserAuth(submitCmdCode,
							timeStamp,
							userId,
							type,
							name,
							idNumber,
							picUrl,
							extraOne,
							extraTwo,
							version,
							token,
							submitSign);
					}else {
						ToastUtils.showShortToast(context, "请上传身份证照片");
					}
				}else {
					ToastUtils.showShortToast(context, "身份证号不得为空");
				}
				
			}else {
				ToastUtils.showShortToast(context, "姓名不得为空");
			}
			
			
			break;

		case R.id.order_select:
			// Request code 0 is handled in onActivityResult by reading the returned content Uri.
			intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 0);
			// The dialog is dismissed after the picker is launched, and is not dismissed if
			// launching throws.
			photoDialog.dismiss();
			break;
			
		case R.id.order_take:
			
			// The camera needs external storage to write its output file; without it only a toast
			// is shown.
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {
				try {
					File file = new File(
							Environment.getExternalStorageDirectory()
									+ "/sdky/photoImage");
					// The directory is created only when missing, so an existing file from an
					// earlier shot is simply overwritten by the camera.
					if (!new File(
							Environment.getExternalStorageDirectory()
									+ "/sdky/photoImage").exists()) {
						file.mkdirs();
					}
					intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// This path must match the one rebuilt in onActivityResult for request 1,
					// which reads the photo back from here.
					Uri originalUri = Uri.fromFile(new File(
							file, "photoImage"));
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							originalUri);
					// Request code 1 tells onActivityResult to read the fixed file rather than an
					// Intent Uri.
					startActivityForResult(intent, 1);
				} catch (ActivityNotFoundException e) {
					ToastUtils.showShortToast(getActivity(),
							"没有找到储存目录");
				}

			} else {
				ToastUtils.showShortToast(getActivity(), "没有储存卡");

			}
			// The dialog is dismissed on every branch, including no storage and no camera app.
			photoDialog.dismiss();
			break;
			
		case R.id.order_cancel:
			photoDialog.dismiss();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results return here, so nothing is decoded, shown or uploaded.
		if (resultCode != getActivity().RESULT_OK) {
			return;
		}

		if (requestCode == 0) {

			// The gallery result carries the chosen image as a content Uri in the Intent data.
			Uri photoUri = data.getData();

			ContentResolver resolver = getActivity()
					.getContentResolver();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// With inJustDecodeBounds set, BitmapFactory fills only the size fields, so
				// outWidth is known before the full decode.
				options.inJustDecodeBounds = true;
				bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				options.inJustDecodeBounds = false;
				int be;
				// Images wider than half the threshold are subsampled by the integer ratio
				// outWidth / threshold; e.g. a 2000-wide image against a threshold of 400 gives
				// inSampleSize 5. A ratio below 1 leaves the full size.
				if (options.outWidth * 2 > DisplayUtils.px2dip(
						getActivity(), 800)) {
					be = (options.outWidth / DisplayUtils
							.px2dip(getActivity(), 800));
					options.inSampleSize = be;
					bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				} else {
					bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				}
				// On an open failure the exception is printed and nothing is shown or uploaded.
				picBase64 = BitmapUtils.bitmapToBase64(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				// An IOException is only printed, and the method then goes on to show and upload
				// whatever bitmap and Base64 were set.
				e.printStackTrace();
			}
			// The preview replaces the hint text as soon as decoding finishes, before the upload
			// reply arrives.
			photoImage.setImageBitmap(bitmap);
			hintText.setVisibility(View.GONE);
			
			// Uses the upload fields and sign; submit may have refreshed timeStamp, token and sign.
			requestPicUpload(cmdCode,
					timeStamp,
					userId,
					source,
					platform,
					picBase64,
					version,
					token,
					sign);
	     
		} else if (requestCode == 1) {
			
			// Reads back the file the camera wrote in onClick; the path must stay identical to the
			// one given as EXTRA_OUTPUT.
			File tempFile = new File(Environment.getExternalStorageDirectory()
					+ "/sdky/photoImage", "photoImage");
			Uri photoUri = Uri.fromFile(tempFile);
			ContentResolver resolver = getActivity()
					.getContentResolver();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				options.inJustDecodeBounds = false;
				int be;
				if (options.outWidth * 2 > DisplayUtils.px2dip(
						getActivity(), 800)) {
					be = (options.outWidth / DisplayUtils
							.px2dip(getActivity(), 800));
					options.inSampleSize = be;
					bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				} else {
					bitmap = BitmapUtils.decodeUri(resolver, photoUri, options);
				}
				picBase64 = BitmapUtils.bitmapToBase64(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoImage.setImageBitmap(bitmap);
			hintText.setVisibility(View.GONE);
			requestPicUpload(cmdCode,
					timeStamp,
					userId,
					source,
					platform,
					picBase64,
					version,
					token,
					sign);
		} 

	}
	
	/**裁剪图片**/
	public void cropPhoto(Uri uir) {
		// Asks a crop activity for a 1:1 crop scaled to 150 by 150, returned inline as data under
		// request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uir, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void endNetWork(Message2 msg) {
		// msg.type carries the command code of the request that produced the reply.
		switch (msg.type) {
		case 8007:
			// Replacing uploadResult is what makes submit accept a photo, via its getPic check.
			uploadResult = (UploadPicResult) msg.payload;
			break;
		case 8006:
			authResult = (UserAuthResult) msg.payload;
			// Only result "0000" gives feedback; any other result leaves the screen unchanged with
			// no message.
			if (authResult.getResult().equals("0000")) {
				ToastUtils.showShortToast(getActivity(), authResult.getMessage());
				getActivity().finish();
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

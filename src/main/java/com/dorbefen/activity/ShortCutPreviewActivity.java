/*
 * Shows a read-only preview of a saved shortcut delivery order taken from the intent extra
 * "shortCutSaves", then submits it to the server as request 8005. initView binds the views and
 * fills them from the ShortCutSave. It then calls initOrderData to copy the order into fields and
 * build the MD5 signature, and addReceiverViews to draw one row per receiver. Tapping submit
 * reshapes the receiver fields and passes everything to sendDeliverGoodsRequest. The reply comes
 * back through endNetWork, which shows a success dialog or a toast, and onResume and onPause
 * report page start and end to the analytics agent.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.ShortCutSave;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class ShortCutPreviewActivity extends NetworkBaseActivity implements View.OnClickListener{
	
	/**
	 * Filled by ViewUtils.inject in initView. Because the field is named like the LinearLayout
	 * type, the call LinearLayout.setBackgroundColor in initView acts on this field.
	 */
	@ViewInject(R.id.linear) LinearLayout LinearLayout;
	@ViewInject(R.id.vehicle_image) ImageView vehicleImage;
	
	private LinearLayout receiverContainer;
	private TextView protocolText,closeText;
	TextView submitText;
	private LinearLayout goodsDescContainer;
	private CheckBox agreeCheckBox;
	private ImageView expressIcon,payIcon;
	private TextView titleText,vehicleNameText,vehiclePriceText,senderAddressText,senderNameText,payModeText,goodsKindText,goodsDescText,insurePriceText,realPriceText;
	private ImageButton backButton,shareButton;
	private ImageView vehicleIcon;
	/**
	 * Read from the intent in initView; every displayed value and every order field below is
	 * derived from it.
	 */
	private ShortCutSave shortCut;
	
	/**
	 * Request header values set once in initOrderData, so the timestamp and signature are those
	 * from when the screen opened, not from when submit is tapped.
	 */
	private String apiCode;
	private String timeStamp;
	private String versionName;
	private String token;
	private String signature;
	
	private String userId;
	private String senderName;
	private String senderNo;
	private String senderAddress;
	/**
	 * Flat receiver fields hold the first receiver of the list; onClick clears them before
	 * submitting when there is more than one receiver.
	 */
	private String receiverName;
	private String receiverNo;
	private String receiverAddress;
	private String reserved1;
	private String reserved2;
	
	private String vehicleId;
	private String isSupport;
	/**
	 * Assigned only when isSupport is not "0"; otherwise it stays null and is sent as null.
	 */
	private String supportValue;
	private String realPrice;
	private String clientVersion;
	private String platform;
	private String goodsDesc;
	private String payMode;
	private String cityCode;
	private String senderLongitude;
	private String senderLatitude;
	private String senderDisplayName;
	private String distance;
	private String deliverType;
	private String reserved3;
	private String reserved4;
	private String goodsKind;
	
	private DeliverGoodsResult deliverResult;
	private Context context;
	private String secretKey;
	private String receiverLongitude;
	private String receiverLatitude;
	/**
	 * The same list returned by shortCut.getReceivers(); onClick sets it to null before submitting
	 * when it holds exactly one receiver.
	 */
	private List<Receiver> receivers;

	private final String logTag="ShortCutPreviewActivity";

	@Override
	public int getLayoutId() {
		return R.layout.shortcut_preview_layout;
	}

	@Override
	public void initView() {
		// Must run before any use of the @ViewInject fields, which are null until injected.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		protocolText = (TextView)findViewById(R.id.protocol);
		goodsDescContainer = (LinearLayout)findViewById(R.id.goodsdesc_line);
		LinearLayout.setBackgroundColor(getResources().getColor(R.color.background_0));
		vehicleImage.setImageResource(R.drawable.van_selected);
		context = this.getBaseContext();
		shortCut = (ShortCutSave)getIntent().getSerializableExtra("shortCutSaves");
		closeText = (TextView)findViewById(R.id.close);
		receiverContainer = (LinearLayout)findViewById(R.id.receiver_container);
		agreeCheckBox = (CheckBox)findViewById(R.id.checkbox_shortcut);
		submitText = (TextView)findViewById(R.id.submit);
		expressIcon = (ImageView)findViewById(R.id.express_select_image);
		payIcon = (ImageView)findViewById(R.id.pay_select_image);
		backButton = (ImageButton)findViewById(R.id.ib_back_activitycommon);
		titleText = (TextView)findViewById(R.id.tv_title_activitycommon);
		shareButton = (ImageButton)findViewById(R.id.tv_share);
		vehicleIcon = (ImageView)findViewById(R.id.vehicle);
		vehicleNameText = (TextView)findViewById(R.id.vehicle_select_text);
		vehiclePriceText = (TextView)findViewById(R.id.vehicle_select_price);
		senderAddressText = (TextView)findViewById(R.id.address_send_text);
		senderNameText = (TextView)findViewById(R.id.person_send);
		payModeText = (TextView)findViewById(R.id.pay_text);
		goodsKindText = (TextView)findViewById(R.id.express_select_text);
		goodsDescText = (TextView)findViewById(R.id.goods_desc_text);
		insurePriceText = (TextView)findViewById(R.id.insure_price_text);
		realPriceText = (TextView)findViewById(R.id.real_price_text);
		protocolText.setOnClickListener(this);
		closeText.setOnClickListener(this);
		submitText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("快捷发货");
		shareButton.setVisibility(View.GONE);
		// Type 2 selects the cached "p.png" image for the vehicle; if that file is not cached,
		// getBitmap returns null and no bitmap is shown.
		vehicleIcon.setImageBitmap(getBitmap(shortCut.getOrderCalculatePrice().getVehicle_id(), 2));
		goodsKindText.setVisibility(View.VISIBLE);
		expressIcon.setVisibility(View.GONE);
		payModeText.setVisibility(View.VISIBLE);
		payIcon.setVisibility(View.GONE);
		vehicleNameText.setText(shortCut.getVehicle_name());
		vehiclePriceText.setText("￥ "+shortCut.getVehicle_price());
		senderAddressText.setText(shortCut.getAddressSend().getSender_add());
		// With no sender name only the phone number is shown; otherwise name and number are joined
		// with three spaces.
		if(TextUtils.isEmpty(shortCut.getAddressSend().getSender())){
			senderNameText.setText(shortCut.getAddressSend().getSender_no());
		}else{
			senderNameText.setText(shortCut.getAddressSend().getSender()+"   "+shortCut.getAddressSend().getSender_no());
		}
		
		// The whole description row is hidden when there is no description, rather than showing an
		// empty label.
		if(TextUtils.isEmpty(shortCut.getGoods_des())){
			goodsDescContainer.setVisibility(View.GONE);
		}else{
			goodsDescText.setText(shortCut.getGoods_des());
		}
		insurePriceText.setText("￥ "+shortCut.getInsure_price());
		realPriceText.setText("￥ "+shortCut.getReal_price());
		agreeCheckBox.setOnCheckedChangeListener(new ShortCutPreviewCheckedListener(this));
		// initOrderData must run first, because it assigns receivers, which addReceiverViews
		// iterates.
		initOrderData();
		addReceiverViews();
	}
	
	/**
	 * Passes its arguments in the same order to ApiRequests2.deliverGoodsApi, adding three
	 * trailing nulls. netWorker runs the request and hands the reply to endNetWork. If building
	 * the request throws UnsupportedEncodingException, only the stack trace is printed and no
	 * request starts.
	 */
	private <T> void sendDeliverGoodsRequest(String apiCode,String timeStamp,String versionName,String token,String signature,String userId,
			String senderName,String senderNo,String senderAddress,String receiverName,String receiverNo,String receiverAddress,String reserved1,String reserved2,
			String vehicleId,String isSupport,String supportValue,String senderDisplayName,
			String reserved3,String goodsDesc,String payMode,String cityCode,String senderLongitude,String senderLatitude,
			String receiverLongitude,String receiverLatitude,String distance,String deliverType,String reserved4,String goodsKind,
			String clientVersion,String platform, List<Receiver> receivers){
		try {
			netWorker.startNetWork(ApiRequests2.deliverGoodsApi(apiCode, timeStamp, versionName, token, signature, userId, senderName, senderNo, senderAddress, receiverName, receiverNo, receiverAddress, reserved1, reserved2, vehicleId, isSupport, supportValue, senderDisplayName, reserved3, goodsDesc, payMode, cityCode, senderLongitude, senderLatitude, receiverLongitude, receiverLatitude, distance, deliverType, reserved4, goodsKind, clientVersion, platform, receivers, null,null,null));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	private void addReceiverViews() {
		// Each receiver gets its own inflated row. With three receivers, rows 0 and 1 get the
		// connecting order_line image and row 2 gets order_line_end.
		for(int i=0;i<receivers.size();i++){
			View view = LayoutInflater.from(this).inflate(R.layout.receiver_vertical_line, null);
			ImageView imageView = (ImageView)view.findViewById(R.id.send_receive_image);
			if(i<receivers.size()-1){
				imageView.setBackgroundResource(R.drawable.order_line);
			}else{
				imageView.setBackgroundResource(R.drawable.order_line_end);
			}
			TextView textView = (TextView)view.findViewById(R.id.address_receive_text);
			textView.setText(receivers.get(i).getReceiver_add());
			textView.setTextColor(getResources().getColor(R.color.background_1));
			TextView receiverNameText = (TextView)view.findViewById(R.id.person_receive);
			// Shows number only, name only, or name and number. When both are empty, none of the
			// branches runs and the layout's default text stays.
			if(TextUtils.isEmpty(receivers.get(i).getReceiver())&&!TextUtils.isEmpty(receivers.get(i).getReceiver_no())){
				receiverNameText.setText(receivers.get(i).getReceiver_no());
				receiverNameText.setTextColor(getResources().getColor(R.color.black_1));
			}else if(!TextUtils.isEmpty(receivers.get(i).getReceiver())&&TextUtils.isEmpty(receivers.get(i).getReceiver_no())){
				receiverNameText.setText(receivers.get(i).getReceiver());
				receiverNameText.setTextColor(getResources().getColor(R.color.black_1));
			}else if(!TextUtils.isEmpty(receivers.get(i).getReceiver())&&!TextUtils.isEmpty(receivers.get(i).getReceiver_no())){
				receiverNameText.setText(receivers.get(i).getReceiver()+"   "+receivers.get(i).getReceiver_no());
				receiverNameText.setTextColor(getResources().getColor(R.color.black_1));
			}
			receiverContainer.addView(view);
		}
	}

	/**
	 * Collects the order data sent to the server and shows the pay mode and goods kind.
	 * **/
	private void initOrderData() {
		// This code must match the case 8005 in endNetWork, and it is also the first part of the
		// signed string.
		apiCode = "8005";
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		versionName = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		secretKey = getResources().getString(R.string.secret_key);
		// The signature is the MD5 of the plain concatenation: "8005", then the timestamp, then
		// the token, then the secret key, with no separators.
		signature = Md5Utils.MD5Encode(apiCode+timeStamp+token+secretKey);
		senderName = shortCut.getAddressSend().getSender();
		senderNo = shortCut.getAddressSend().getSender_no();
		senderAddress = shortCut.getAddressSend().getSender_add();
		// Reads index 0, so the shortcut must hold at least one receiver.
		receiverLongitude = shortCut.getReceivers().get(0).getR_longitude();
		receiverLatitude = shortCut.getReceivers().get(0).getR_latitude();
		receiverName = shortCut.getReceivers().get(0).getReceiver();
		receiverNo = shortCut.getReceivers().get(0).getReceiver_no();
		receiverAddress = shortCut.getReceivers().get(0).getReceiver_add();
		vehicleId = shortCut.getOrderCalculatePrice().getVehicle_id();
		isSupport = shortCut.getOrderCalculatePrice().getIs_support();
		if(!isSupport.equals("0")){
			supportValue = shortCut.getOrderCalculatePrice().getSupport_value();
		}
		realPrice = shortCut.getReal_price();
		clientVersion = AppUtils.getVersion(this);
		platform = "Android";
		goodsDesc = shortCut.getGoods_des();
		payMode = shortCut.getPay_mode();
		goodsKind = shortCut.getGoods_kind();
		// payMode must be a numeric string, or Integer.valueOf throws NumberFormatException. Codes
		// 1 to 3 set the label and any other number leaves the label unchanged.
		switch (Integer.valueOf(payMode)) {
		case 1:
			payModeText.setText("发货人付款");
			break;
		case 2:
			payModeText.setText("收货人付款");
			break;
		case 3:
			payModeText.setText("月付");
			break;
		default:
			break;
		}
		
		// goodsKind is parsed the same way; codes 1 to 7 map to a category label and other numbers
		// leave the text as it is.
		switch (Integer.parseInt(goodsKind)) {
		case 1:
			goodsKindText.setText("日用百货");
			break;
		case 2:
			goodsKindText.setText("办公用品");
			break;
		case 3:
			goodsKindText.setText("建筑材料");
			break;
		case 4:
			goodsKindText.setText("设备仪器");
			break;
		case 5:
			goodsKindText.setText("实用品");
			break;
		case 6:
			goodsKindText.setText("电子电器");
			break;
		case 7:
			goodsKindText.setText("其他");
			break;
		default:
			break;
		}
		
		cityCode = shortCut.getOrderCalculatePrice().getCity_code();
		senderLongitude = shortCut.getAddressSend().getLongitude();
		senderLatitude = shortCut.getAddressSend().getLatitude();
		senderDisplayName = shortCut.getAddressSend().getSender();
		distance = shortCut.getOrderCalculatePrice().getDistance();
		// Fixed delivery type sent with every order from this screen.
		deliverType = "1";
		receivers = shortCut.getReceivers();
	
	}

	@Override
	public void endNetWork(Message2 msg) {
		// msg.type carries the api code of the finished request as an int.
		switch (msg.type) {
		case 8005:
			deliverResult = (DeliverGoodsResult)msg.payload;
			// "0000" means the order was accepted. Every other code, including "9014", shows the
			// server's message in a toast.
			if(deliverResult.getResult().equals("0000")){
				showDeliverSuccessDialog();
			}else if(deliverResult.getResult().equals("9014")){
				ToastUtils.showShortToast(context, deliverResult.getMessage());
			}else{
				ToastUtils.showShortToast(context, deliverResult.getMessage());
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * The dialog is not cancelable, so the user has to pick one of the two buttons; both listeners
	 * receive this activity.
	 */
	protected void showDeliverSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShortCutPreviewActivity.this);
		builder.setTitle("提示");
		builder.setMessage("发单成功");
		builder.setPositiveButton("继续发货", new ShortCutPreviewCloseListener(this));
		builder.setNegativeButton("关闭", new ShortCutPreviewExitListener(ShortCutPreviewActivity.this));
		builder.setCancelable(false);
		builder.create().show();
		
	}
	
	/**
	 * Looks up a cached vehicle image named vehicle id plus a suffix: type 1 uses "d.png", any
	 * other type uses "p.png". For id "3" and type 2 it reads imageCacheDir + "3p.png", and it
	 * returns null when that file does not exist.
	 */
	public Bitmap getBitmap(String vehicleId,int type){
		Bitmap bitmap=null;
		if(type == 1){
			if(new File(ApiConfig.imageCacheDir+vehicleId+"d.png").exists()){
				bitmap = BitmapFactory.decodeFile(ApiConfig.imageCacheDir+vehicleId+"d.png");
			}
		}else{
			if(new File(ApiConfig.imageCacheDir+vehicleId+"p.png").exists()){
				bitmap = BitmapFactory.decodeFile(ApiConfig.imageCacheDir+vehicleId+"p.png");
			}
		}
		return bitmap;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_activitycommon:
			finish();
			break;
		// Opens the agreement page in BaseWebViewActivity, passing the title and url as extras.
		case R.id.protocol:
			Intent intent = new Intent(this,BaseWebViewActivity.class);
			intent.putExtra("title","示例物流运输协议");
			intent.putExtra("url", "http://app.example/protocol.html");
			startActivity(intent);
			break;
		case R.id.close:
			finish();
			break;
		case R.id.submit:
			// A single receiver goes in the flat receiver fields, several go in the list
			if(receivers!=null&&receivers.size()==1){
				receivers = null;
			}else{
				receiverLongitude = null;
				receiverLatitude = null;
				receiverName = null;
				receiverNo = null;
				receiverAddress = null;
			}
			// Disabling submit and unchecking the agree box before the request is sent keeps a
			// second tap from sending a duplicate order while this one runs.
			submitText.setEnabled(false);
			agreeCheckBox.setChecked(false);
			submitText.setBackgroundColor(getResources().getColor(R.color.background_2));
			sendDeliverGoodsRequest(apiCode, timeStamp, versionName, token, signature, userId, senderName, senderNo, 
					senderAddress, receiverName, receiverNo, receiverAddress, reserved1, reserved2, 
					vehicleId, isSupport, supportValue, senderDisplayName, reserved3, goodsDesc, 
					payMode, cityCode, senderLongitude, senderLatitude, receiverLongitude,receiverLatitude,
					distance, deliverType, reserved4, goodsKind, clientVersion, platform, receivers);
			break;
		default:
			break;
		}
	}
	
    @Override
    public void onPause() {
    	super.onPause();
    	// Page end is reported before the session pause, the reverse of the order in onResume.
    	MobclickAgent.onPageEnd(logTag);
    	MobclickAgent.onPause(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
	}
}

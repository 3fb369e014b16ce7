/*
 * Builds a shortcut shipping form: one sender address and contact, up to four receiver rows, a
 * vehicle choice and a delivery time, then hands everything to ShortCutSecondActivity. Taps on
 * address or contact fields open picker screens, and onActivityResult writes their results back
 * into the row that was tapped. Receiver rows are kept as four index-aligned collections:
 * receivers, receiverAddressViews, receiverIconViews and the children of receiverContainer, so
 * every add or remove must touch all four. Submitting validates the form and asks the
 * route-planning SDK for a driving route, with a 15-second timeout message racing the callback.
 * The route distance then goes out with the form data.
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.VehicleBitmapAdapter;
import com.dorbefen.api.Message2;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.HttpHelper;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class ShortCutFirstActivity extends NetworkBaseActivity implements OnClickListener, OnGetRoutePlanResultListener {
	private TextView sendAddressView,senderInfoView, submitButton, popupConfirmView;
	TextView timeSelectView, tipText, vehicleSelectView;
	private ImageButton orderListButton, backButton;
	private LinearLayout typeLayout;
	/**
	 * Set in initView to the base context, not the activity; it is used for toasts, preferences
	 * and adapters.
	 */
	Context context;
	private RelativeLayout vehicleLayout, receiverLayout;
	ImageView headerIconView, arrowView;
	/**
	 * The receiver row waiting for delete confirmation. The long-click listeners set it, and
	 * ShortCutRemoveAddressClickListener removes it.
	 */
	View contentView;
	ConfirmDialog confirmDialog;
	
	/**
	 * Starts as App.vehicles and is replaced when a vehicle list arrives in endNetWork.
	 */
	List<VehiclesTruckBean> vehicles;
	VehicleBitmapAdapter vehicleAdapter;
	private String latitude;
	private String longitude;
	private String sendAddress;
	private String sendName;
	private String sendPhone;
	private String receiverLatitude;
	private String receiverLongitude;
	private String receiverAddress;
	private String receiverName;
	private String receiverPhone;
	private String orderType;
	
	PopupWindow vehiclePopup;

	@ViewInject(R.id.confirm_button)
	TextView nextButton;
	
	@ViewInject(R.id.receiver_container)
	LinearLayout receiverContainer;
	
	/**
	 * Target of a pending address pick (request 20). Null means the result belongs to the sender
	 * address.
	 */
	TextView editingAddressView;
	/**
	 * Target of a pending contact edit (request 22). Null means the result belongs to the sender
	 * contact.
	 */
	TextView editingReceiverInfoView;
	/**
	 * Seeded with the current minute each time showTimePicker opens.
	 */
	int selectedMinute;
	
	
	//车型详情布局
	LinearLayout popupContent, popupListLayout;
	ImageView popupVehicleImage;
	TextView popupNameView, popupPriceView, popupLoadView, popupSizeView, popupCapacityView, popupPlateView, popupTypeView;
	
	private TruckTypeResult truckTypeResult;
	String vehicleName;
	String vehiclePrice;
	String vehicleId;
	/**
	 * Forwarded as "reserve_time" when the route result opens the next screen.
	 */
	String reserveTime;
	private String distance;
	private String mobileNo;
	private TextView titleView;
	
	RoutePlanSearch routePlanSearch;
	/**
	 * The entries at one index in these three lists describe the row at the same child index of
	 * receiverContainer.
	 */
	List<Receiver> receivers = new ArrayList<Receiver>();
	List<TextView> receiverAddressViews = new ArrayList<TextView>();
	List<ImageView> receiverIconViews = new ArrayList<ImageView>();
	
	PlanNode startNode = null;
    PlanNode endNode = null;
	/**
	 * These three counters are reset to zero in onResume.
	 */
	private Double pendingDistance = 0.0;
	private int pendingCount = 0;
	/**
	 * Formats kilometres with at least one integer digit and exactly two decimals, so 500 m
	 * becomes "0.50".
	 */
	DecimalFormat distanceFormat = new DecimalFormat("######0.00");
	@ViewInject(R.id.rootview)
	LinearLayout rootLayout;
	private OrderFormResult orderForm;
	private int pendingFlag = 0;
	
	/**
	 * Appends a receiver row unless four already exist, so a fifth call does nothing. A null
	 * receiver gives an empty row; otherwise the row is filled from the receiver's address, name
	 * and number.
	 */
	private void addReceiverView(Receiver receiver) {
		if(receiverContainer.getChildCount() < 4) {
			// A placeholder goes in first so the four lists stay aligned. For a non-null receiver
			// it is replaced below.
			receivers.add(new Receiver());
			View view=LayoutInflater.from(this).inflate(R.layout.layout_shortcut_receiver, null);	
			ImageView icon = (ImageView) view.findViewById(R.id.receiver_icon);
			TextView address = (TextView) view.findViewById(R.id.address_view);
			
			receiverAddressViews.add(address);
			receiverIconViews.add(icon);
			// The newest row gets the triangle icon and every earlier row the circle icon. With
			// three rows, indices 0 and 1 become circles and index 2 a triangle. Cases 2 to 4 do
			// the same thing.
			switch (receiverIconViews.size()) {
			case 1:
				icon.setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 2:
				for(int i=0; i< receiverIconViews.size() -1; i++) {
					receiverIconViews.get(i).setBackgroundResource(R.drawable.icon_receiver_circle);
				}
				receiverIconViews.get(receiverIconViews.size()-1).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 3:
				for(int i=0; i< receiverIconViews.size() -1; i++) {
					receiverIconViews.get(i).setBackgroundResource(R.drawable.icon_receiver_circle);
				}
				receiverIconViews.get(receiverIconViews.size()-1).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 4:
				for(int i=0; i< receiverIconViews.size() -1; i++) {
					receiverIconViews.get(i).setBackgroundResource(R.drawable.icon_receiver_circle);
				}
				receiverIconViews.get(receiverIconViews.size()-1).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;

			default:
				break;
			}
			
			
			TextView receiverInfo = (TextView) view.findViewById(R.id.receiver_name);
			if(receiver != null) {
				address.setText(receiver.getReceiver_add());
				
				// Shows the name alone, the number alone, or "name number", depending on which is
				// non-empty. If both are empty the label is left as inflated.
				if(!TextUtils.isEmpty(receiver.getReceiver_no()) || !TextUtils.isEmpty((receiver.getReceiver()))) {
					if(TextUtils.isEmpty(receiver.getReceiver_no())) {
						receiverInfo.setText(receiver.getReceiver());
						receiverInfo.setTextColor(getResources().getColor(R.color.text_color2));
					}else if(TextUtils.isEmpty(receiver.getReceiver())) {
						receiverInfo.setText(receiver.getReceiver_no());
						receiverInfo.setTextColor(getResources().getColor(R.color.text_color2));
					}else{
						receiverInfo.setText(receiver.getReceiver() + " " + receiver.getReceiver_no());
						receiverInfo.setTextColor(getResources().getColor(R.color.text_color2));
					}
				}
				address.setTextColor(getResources().getColor(R.color.text_color));
				// The child count is read before addView, so it equals the new row's index. With
				// one row present it is 1, which replaces the placeholder just added at index 1.
				receivers.set(receiverContainer.getChildCount(), receiver);
			}
			
			address.setOnClickListener(new ShortCutPickAddressClickListener(this));
			// Long-pressing either the address or the contact label asks to delete this whole row.
			address.setOnLongClickListener(new ShortCutAddressLongClickListener(this, view));
			receiverInfo.setOnClickListener(new ShortCutEditPersonClickListener(this));
			receiverInfo.setOnLongClickListener(new ShortCutRemoveAddressLongClickListener(this, view));
			receiverContainer.addView(view);

			// Hides the add button once the cap of four rows is reached. Removing a row shows it
			// again.
			if(receiverContainer.getChildCount() == 4) {
				nextButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Long-press on a row's contact label: it marks the row as contentView and opens the shared
	 * delete dialog.
	 */
	public class ShortCutRemoveAddressLongClickListener implements OnLongClickListener {
		private Context mContext;
		View view;
		private ShortCutRemoveAddressLongClickListener(Context context,View view) {
			mContext = context;
			this.view = view;
		}
		@Override
		public boolean onLongClick(View v) {
			contentView = view;
			showDeleteDialog("");
			// Returns false, so the long press is not reported as consumed.
			return false;
		}
	}

	/**
	 * Positive button of the delete dialog. It removes the row held in contentView from all four
	 * aligned collections.
	 */
	public class ShortCutRemoveAddressClickListener implements OnClickListener {
		private Context mContext;

		private ShortCutRemoveAddressClickListener(Context context) {
			mContext = context;
		}
		@Override
		public void onClick(View v) {
			// The index is read while contentView is still a child. removeView below must stay
			// after it, or indexOfChild would return -1.
			int removedIndex = receiverContainer.indexOfChild(contentView);
			receiverAddressViews.remove(removedIndex);
			receivers.remove(removedIndex);
			// The icon of the same row is dropped. The switch below then restyles the
			// remaining icons by position.
			receiverIconViews.remove(removedIndex);
			// Removing the only row leaves size 0, which no case matches, so no icon is touched.
			switch (receiverIconViews.size()) {
			case 1:
				receiverIconViews.get(0).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 2:
				for(int i=0; i< receiverIconViews.size() -1; i++) {
					receiverIconViews.get(i).setBackgroundResource(R.drawable.icon_receiver_circle);
				}
				receiverIconViews.get(receiverIconViews.size()-1).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 3:
				for(int i=0; i< receiverIconViews.size() -1; i++) {
					receiverIconViews.get(i).setBackgroundResource(R.drawable.icon_receiver_circle);
				}
				receiverIconViews.get(receiverIconViews.size()-1).setBackgroundResource(R.drawable.icon_receiver_triangle);
				break;
			case 4:
				break;
			}
			receiverContainer.removeView(contentView);
			if(receiverContainer.getChildCount() < 4) {
				nextButton.setVisibility(View.VISIBLE);
			}
			confirmDialog.dismiss();
		}
	}

	/**
	 * The dialog is built once and reused, so the tag only matters on the first call. Because the
	 * positive listener reads contentView at click time, callers must set contentView before
	 * calling this.
	 */
	void showDeleteDialog(String tag) {
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this,tag);
			confirmDialog.hideTitle();
			confirmDialog.setContent("是否删除该收货地点");
			confirmDialog.setNegativeButton(new ShortCutDismissClickListener(this));
			confirmDialog.setPositiveButton(new ShortCutRemoveAddressClickListener(this));
		}
		confirmDialog.show();
	}
	/**
	 * Long-press on a row's address label; it behaves the same as the contact-label listener.
	 */
	public class ShortCutAddressLongClickListener implements OnLongClickListener {
		private ShortCutAddressLongClickListener(Context context,View view) {
			mContext = context;
			this.view = view;
		}

		private Context mContext;
		View view;
		@Override
		public boolean onLongClick(View v) {
			contentView = view;
			showDeleteDialog("");
			return false;
		}
	}

	public class ShortCutDismissClickListener implements OnClickListener {
		private Context mContext;

		private ShortCutDismissClickListener(Context context) {
			mContext = context;

		}
		@Override
		public void onClick(View v) {
			confirmDialog.dismiss();
		}
	}

	
	/**
	 * Records which receiver address label was tapped, then opens the address picker with request
	 * code 20.
	 */
	public class ShortCutPickAddressClickListener implements OnClickListener {
		private Context mContext;

		private ShortCutPickAddressClickListener(Context context) {
			mContext = context;
		}

		@Override
		public void onClick(View v) {
			editingAddressView = (TextView) v;
			Intent intent = new Intent(ShortCutFirstActivity.this, AddressPioActivity.class);
			startActivityForResult(intent, 20);
		}
	}
	/**
	 * Records which receiver contact label was tapped, then opens the contact editor with request
	 * code 22. The sender phone is passed as "mobile_no".
	 */
	public class ShortCutEditPersonClickListener implements OnClickListener {
		private Context mContext;

		private ShortCutEditPersonClickListener(Context context) {
			mContext = context;
		}

		@Override
		public void onClick(View v) {
			editingReceiverInfoView = (TextView) v;
			Intent intent = new Intent(ShortCutFirstActivity.this,
					EditPersonInfoActivity.class);
			intent.putExtra("mobile_no", sendPhone);
			startActivityForResult(intent,
					22);
		}
	}
	
	/**
	 * Returns false if any receiver address equals the sender address. sendAddress must be
	 * non-null; submit checks that it is non-empty before calling this.
	 */
	private boolean isSenderDifferent() {
		boolean isDifferent = true;
		for (int i = 0; i < receivers.size(); i++) {
			// 收货地址不能和发货地址相同
			if (sendAddress.equals(receivers.get(i).getReceiver_add())) {
				isDifferent = false;
			}
		}
		return isDifferent;
	}
	
	/**
	 * Adding addresses to a set collapses duplicates, so a smaller set means a repeat. For
	 * example, ["A","B","A"] gives a set of 2 against a list of 3, so the result is false.
	 */
	private boolean areReceiverAddressesUnique() {
		boolean isUnique = false;
		Set<String> receiverAddress = new HashSet<String>();
		for(int i=0;i< receivers.size();i++){
			receiverAddress.add(receivers.get(i).getReceiver_add());
		}
		if(receiverAddress.size() == receivers.size()){
			isUnique = true;
		}
		return isUnique;
	}

	/**
	 * Only checks that each Receiver is non-null and has a non-null address. Name and number are
	 * not checked. Returns at the first failing row.
	 */
	private boolean areReceiversComplete() {
		boolean isCompleted = true;
		for (Receiver receiver : receivers) {
			if(receiver == null || receiver.getReceiver_add() == null) {
				isCompleted = false;
				return isCompleted;
			}
		}
		return isCompleted;
	}
	/**
	 * Builds the popup on first use only. If no vehicle list exists yet, it returns without
	 * showing anything, and a later call tries again.
	 */
	private void showVehiclePopup() {
		if(vehiclePopup == null) {
			if (vehicles == null) {
				return;
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.layout_popup_vehicle_list, null);
			popupContent = (LinearLayout) popupView.findViewById(R.id.popup_content);
			popupListLayout = (LinearLayout) popupView.findViewById(R.id.popup_list_layout);
			popupConfirmView = (TextView) popupView.findViewById(R.id.popup_confirm);
			View popupCancelView = popupView.findViewById(R.id.popup_cancel);
			popupConfirmView.setOnClickListener(new ShortCutCloseDialogClickListener(this));
			popupCancelView.setOnClickListener(new ShortCutCancelDialogClickListener(this));
			
			popupVehicleImage = (ImageView) popupView.findViewById(R.id.popup_image);
			popupNameView = (TextView) popupView.findViewById(R.id.popup_name);
			popupPriceView = (TextView) popupView.findViewById(R.id.popup_price);
			popupLoadView = (TextView) popupView.findViewById(R.id.popup_load);
			popupSizeView = (TextView) popupView.findViewById(R.id.popup_size);
			popupCapacityView = (TextView) popupView.findViewById(R.id.popup_capacity);
			popupPlateView = (TextView) popupView.findViewById(R.id.popup_plate);
			popupTypeView = (TextView) popupView.findViewById(R.id.popup_type);
			GridView vehicleList = (GridView) popupView.findViewById(R.id.popup_grid_view);
			
			// The adapter and grid are bound to the vehicles list as it is at build time.
			vehicleAdapter = new VehicleBitmapAdapter(context,vehicles);
			vehicleList.setAdapter(vehicleAdapter);
			
			vehiclePopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.popup_background));
			vehiclePopup.setBackgroundDrawable(drawable);
			vehiclePopup.setAnimationStyle(R.style.Animation_CustomPopup);
			vehiclePopup.setOutsideTouchable(true);
			vehiclePopup.setFocusable(true);
			vehiclePopup.setTouchable(true);
			vehiclePopup.update();
			
			//车型单击事件
			vehicleList.setOnItemClickListener(new VehicleTruckItemClickListener(this));
		}
		// Every opening starts on the content pane with the list pane hidden. The confirm button
		// inside the popup swaps the two.
		popupContent.setVisibility(View.VISIBLE);
		popupListLayout.setVisibility(View.GONE);
		// The submit button is only an anchor that supplies the window. Placement comes from
		// Gravity.BOTTOM with zero offsets.
		vehiclePopup.showAtLocation((TextView) findViewById(R.id.submit_button), Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * The earliest hour offered is four hours from now. At 14:xx the days are today, tomorrow and
	 * the day after, with hours 18 to 23. At 21:xx only tomorrow and the day after are offered,
	 * and hours start at 21+4-24 = 1.
	 */
	private void showTimePicker() {
		final Calendar calendar = Calendar.getInstance();
		String[] days;
		if (calendar.get(Calendar.HOUR_OF_DAY) + 4<= 23) {
			days = new String[] { "今天", "明天", "后天" };
		} else {
			days = new String[] { "明天", "后天" };
		}
		View view = getLayoutInflater().inflate(R.layout.layout_delivery_time, null);
		final WheelView delivery_day = (WheelView) view.findViewById(R.id.delivery_day);
		final WheelView delivery_hour = (WheelView) view.findViewById(R.id.delivery_hour);
		final WheelView delivery_minute = (WheelView) view.findViewById(R.id.delivery_minute);
		delivery_day.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
		if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
			delivery_hour.setViewAdapter(new NumericWheelAdapter(context, calendar.get(Calendar.HOUR_OF_DAY) + 4, 23, "%02d"));
		} else {
			delivery_hour.setViewAdapter(new NumericWheelAdapter(context, calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24, 23, "%02d"));
		}
		// Minutes start at the current minute, not at 0.
		delivery_minute.setViewAdapter(new NumericWheelAdapter(context, calendar.get(Calendar.MINUTE), 59, "%02d"));
		selectedMinute = calendar.get(Calendar.MINUTE);

		// The change listeners and the confirm listener get the same wheels, day labels and
		// calendar. The negative button only closes the dialog.
		delivery_day.addChangingListener(new DeliveryDayChangedListener(this,days, delivery_day, delivery_hour, calendar, delivery_minute));
		delivery_hour.addChangingListener(new DeliveryMinuteChangedListener(this,days, delivery_day, delivery_minute, calendar));
		new AlertDialog.Builder(this).setView(view).setPositiveButton("确定", new DeliveryTimeConfirmListener(this,days, delivery_day, delivery_hour, calendar, delivery_minute)).setNegativeButton("取消", null).show();
	}
	
	/**
	 * Confirm button inside the vehicle popup: hides the content pane and shows the list pane.
	 */
	public class ShortCutCloseDialogClickListener implements OnClickListener {

		private Context mContext;

		public ShortCutCloseDialogClickListener(Context context) {
			mContext = context;
		}

		@Override
		public void onClick(View v) {
			popupContent.setVisibility(View.GONE);
			popupListLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Cancel button inside the vehicle popup: closes the popup.
	 */
	public class ShortCutCancelDialogClickListener implements OnClickListener {

		private Context mContext;

		public ShortCutCancelDialogClickListener(Context context) {
			mContext = context;
		}

		@Override
		public void onClick(View v) {
			vehiclePopup.dismiss();
		}
	}
	
	public void deleteFile(File file) {
		if (file.exists()) { 
			file.delete(); 
		}
	}
	
	private final String pageName = "ShortCutFirstActivity";
	/**
	 * Receives the delayed timeout message posted by submit. If it runs before the route callback
	 * removes it, it dismisses the loading dialog and reports a network problem.
	 */
	public class ShortCutFirstHandler extends Handler {
		private Context mContext;
		public ShortCutFirstHandler(Context context) {
            // Binds to the looper of the creating thread. As a field initializer, that is the
            // thread constructing the activity.
            super();
            mContext = context;
        }
		@Override
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			final ShortCutFirstActivity context = (ShortCutFirstActivity) mContext;
			if (msg.what == 1) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "网络不畅", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	/**
	 * Shared by submit, which posts what=1 with a 15000 ms delay, and onGetDrivingRouteResult,
	 * which removes it.
	 */
	Handler timeoutHandler = new ShortCutFirstHandler(this);
	@Override
	public void endNetWork(Message2 message) {
		// Only message type 8013 is handled, and its payload is read as a TruckTypeResult. Any
		// other type is ignored.
		switch (message.type) {
		case 8013:
			truckTypeResult = (TruckTypeResult) message.payload;
			// The list is replaced only when the result code is "0000" and vehicles is non-null;
			// otherwise the current list stays.
			if(truckTypeResult.getResult().equals("0000") && truckTypeResult.getVehicles() != null) {
				vehicles = truckTypeResult.getVehicles();
				for (VehiclesTruckBean vehiclesTruckBean : vehicles) {
					String vehicleId = vehiclesTruckBean.getVehicle_id();
					String imageUrl1 = vehiclesTruckBean.getVehicle_pic1();
					String imageUrl2 = vehiclesTruckBean.getVehicle_pic2();
					// Any cached image is deleted before its download starts. The two pictures are
					// stored as imageCacheDir + id + "d.png" and + "p.png".
					if(!TextUtils.isEmpty(imageUrl1)){
						deleteFile(new File(ApiConfig.imageCacheDir + vehicleId + "d.png"));
						HttpHelper.downLoad(imageUrl1, ApiConfig.imageCacheDir + vehicleId + "d.png", new ShortCutBitmapCallback(this));
					}
					if(!TextUtils.isEmpty(imageUrl2)){
						deleteFile(new File(ApiConfig.imageCacheDir + vehicleId + "p.png"));
						HttpHelper.downLoad(imageUrl2, ApiConfig.imageCacheDir + vehicleId + "p.png", new ShortCutPhotoCallback(this));
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shortcut2;
	}

	

	@Override
	public void initView() {
		// Injection must run first, because nextButton, receiverContainer and rootLayout are
		// filled in by it.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		context = this.getBaseContext();
		vehicles = App.vehicles;
		routePlanSearch = RoutePlanSearch.newInstance();
		// Route results come back through onGetDrivingRouteResult on this activity.
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		
		// Sender contact and coordinates start from stored preferences. The picker results and a
		// copied order can replace them later.
		mobileNo = PreferenceUtils.getValue(context, "MOBILE_NO");
		typeLayout = (LinearLayout) ShortCutFirstActivity.this.findViewById(R.id.shortcut_typeLayout);
		orderType=this.getIntent().getStringExtra("type");
		vehicleLayout = (RelativeLayout) ShortCutFirstActivity.this.findViewById( R.id.shortcut_vehicle_layout);
		headerIconView = (ImageView) findViewById(R.id.header_icon);
		orderListButton = (ImageButton) findViewById(R.id.shortcut_open_order_list);
		receiverLayout = (RelativeLayout) findViewById(R.id.receiver_layout);
		tipText = (TextView) findViewById(R.id.tip_text);
		submitButton = (TextView) findViewById(R.id.submit_button);
		arrowView = (ImageView) findViewById(R.id.arrow_icon);
		sendAddressView = (TextView) findViewById(R.id.shortcut_send_address);
		senderInfoView = (TextView) findViewById(R.id.shortcut_sender_info);
		senderInfoView.setText(mobileNo);
		senderInfoView.setTextColor(getResources().getColor(R.color.text_color2));
		timeSelectView = (TextView) findViewById(R.id.shortcut_time_select);
		titleView = (TextView)findViewById(R.id.title_text);
		vehicleSelectView = (TextView) findViewById(R.id.vehicle_select_view);
		backButton = (ImageButton) findViewById(R.id.back_button);
		latitude = PreferenceUtils.getValue(context,"LATITUDE");
		longitude = PreferenceUtils.getValue(context,"LONGITUDE");
		sendAddress = PreferenceUtils.getValue(context,"SEND_ADDRESS");

		if(!TextUtils.isEmpty(sendAddress)){
			sendAddressView.setTextColor(getResources().getColor(R.color.text_color));
			sendAddressView.setText(sendAddress);
		}
		String title = "创建快捷发货方式";
		
		titleView.setText(title);
		
		vehicleSelectView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		timeSelectView.setOnClickListener(this);
		sendAddressView.setOnClickListener(this);
		senderInfoView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		receiverLayout.setOnClickListener(this);
		orderListButton.setOnClickListener(this);
		vehicleLayout.setOnClickListener(this);
		
		
		sendPhone = mobileNo;
		// Starts the form with one empty receiver row.
		addReceiverView(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result code 3 from ShortCutSecondActivity closes this screen too and returns RESULT_OK
		// to its own caller.
		case 2:
			if(resultCode == 3){
				rootLayout.setBackgroundColor(getResources().getColor(R.color.background_transparent));
				setResult(RESULT_OK,new Intent());
				finish();
			}
			break;
		case 20:
			if (resultCode == RESULT_OK) {
				if (editingAddressView == null) {
					sendAddressView.setText(data.getStringExtra("address"));
					sendAddressView.setTextColor(getResources().getColor(R.color.text_color));
					latitude = data.getStringExtra("latitude");
					longitude = data.getStringExtra("longitude");
					sendAddress = data.getStringExtra("address");
				}else{
					editingAddressView.setText(data.getStringExtra("address"));
					editingAddressView.setTextColor(getResources().getColor(R.color.text_color));
					// Finds the row by matching the label object against the aligned list; -1
					// leaves the receivers unchanged.
					int index = receiverAddressViews.indexOf(editingAddressView);
					if(index > -1) {
						Receiver receiver = receivers.get(index);
						receiver.setR_latitude(data.getStringExtra("latitude"));
						receiver.setR_longitude(data.getStringExtra("longitude"));
						receiver.setReceiver_add(data.getStringExtra("address"));
						receivers.set(index, receiver);
					}
				}
				// Highlights the add button once every row has an address.
				if(areReceiversComplete()) {
					nextButton.setTextColor(getResources().getColor(R.color.text_default_selected));
					nextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_subtract_blue, 0, 0, 0);
				}
			}
			break;
		case 22:
			if (resultCode == RESULT_OK) {
				if (editingReceiverInfoView == null) {
					senderInfoView.setText(data.getStringExtra("name") + "   " + data.getStringExtra("phone"));
					sendName = data.getStringExtra("name");
					sendPhone = data.getStringExtra("phone");
					senderInfoView.setTextColor(getResources().getColor(R.color.text_color2));
				}else {
					editingReceiverInfoView.setText(data.getStringExtra("name") + "   " + data.getStringExtra("phone"));
					editingReceiverInfoView.setTextColor(getResources().getColor(R.color.text_color2));
					int index = -1;
					// Finds the row whose receiver_name view is the edited label. If the label's
					// row is gone, index stays -1.
					for (int i = 0; i < receiverContainer.getChildCount(); i++) {
						if (receiverContainer.getChildAt(i).findViewById(R.id.receiver_name) == editingReceiverInfoView) {
							index = i;
						}
					}
					if(index > -1) {
						Receiver receiver = receivers.get(index);
						receiver.setReceiver(data.getStringExtra("name"));
						receiver.setReceiver_no(data.getStringExtra("phone"));
						receivers.set(index, receiver);
					}
				}
				if(areReceiversComplete()) {
					nextButton.setTextColor(getResources().getColor(R.color.text_default_selected));
					nextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_subtract_blue, 0, 0, 0);
				}
			}
			break;
		case 18:
			// Copies an order chosen from the order list. All rows and the three aligned lists are
			// cleared before being rebuilt from it.
			if (resultCode == RESULT_OK) {
				receiverContainer.removeAllViews();
				nextButton.setVisibility(View.VISIBLE);
				receivers.clear();
				receiverAddressViews.clear();
				receiverIconViews.clear();
				orderForm = (OrderFormResult) data.getSerializableExtra("orderFormBean");
				sendAddressView.setText(orderForm.getOrder().getSender_add());
				sendAddressView.setTextColor(getResources().getColor(R.color.text_color));
				if(TextUtils.isEmpty(orderForm.getOrder().getSender())){
					senderInfoView.setText(orderForm.getOrder().getSender_no());
				}else{
					senderInfoView.setText(orderForm.getOrder().getSender() + "   " + orderForm.getOrder().getSender_no());
				}
				senderInfoView.setTextColor(getResources().getColor(R.color.text_color2));
				sendName = orderForm.getOrder().getSender();
				sendPhone = orderForm.getOrder().getSender_no();
				sendAddress = orderForm.getOrder().getSender_add();
				longitude = orderForm.getOrder().getLongitude();
				latitude = orderForm.getOrder().getLatitude();
				String classify = orderForm.getOrder().getClassify();
				// An order with classify "4" carries a receiver list, and each entry becomes a
				// row. addReceiverView ignores any beyond four. Other orders carry one receiver in
				// flat fields, which are packed into a single Receiver here.
				if(classify != null && classify.equals("4")){
					for(int i = 0; i< orderForm.getOrder().getReceivers().size(); i++) {
						addReceiverView(orderForm.getOrder().getReceivers().get(i));
					}
				}else {
					receiverLatitude = orderForm.getOrder().getR_latitude();
					receiverLongitude = orderForm.getOrder().getR_longitude();
					receiverAddress = orderForm.getOrder().getReceiver_add();
					receiverName = orderForm.getOrder().getReceiver();
					receiverPhone = orderForm.getOrder().getReceiver_no();
					Receiver receiver = new Receiver();
					receiver.setR_latitude(receiverLatitude);
					receiver.setR_longitude(receiverLongitude);
					receiver.setReceiver(receiverName);
					receiver.setReceiver_add(receiverAddress);
					receiver.setReceiver_no(receiverPhone);
					addReceiverView(receiver);
				}
				
				// Unlike requests 20 and 22, the add button is highlighted here without checking
				// completeness.
				nextButton.setTextColor(getResources().getColor(R.color.text_default_selected));
				nextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_subtract_blue, 0, 0, 0);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_button:
			rootLayout.setBackgroundColor(getResources().getColor(R.color.background_transparent));
			finish();
			break;
		case R.id.confirm_button:
			// The button returns to its unhighlighted look first. A new empty row is added only
			// when all current rows have addresses.
			nextButton.setTextColor(getResources().getColor(R.color.text_color2));
			nextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
			if (areReceiversComplete()) {
				addReceiverView(null);
			} else {
				ToastUtils.showShortToast(this, "地址或信息不能为空");
			}
			break;
		case R.id.shortcut_time_select:
			
			showTimePicker();
			break;
		case R.id.shortcut_send_address:
			editingAddressView = null;
			Intent intent = new Intent(ShortCutFirstActivity.this,AddressPioActivity.class);
			startActivityForResult(intent,20);
			break;
		case R.id.shortcut_vehicle_layout:
			showVehiclePopup();
			break;
		case R.id.vehicle_select_view:
			showVehiclePopup();
			break;
		case R.id.shortcut_sender_info:
			editingReceiverInfoView = null;
			Intent senderIntent = new Intent(ShortCutFirstActivity.this,
					EditPersonInfoActivity.class);
			senderIntent.putExtra("mobile_no", sendPhone);
			startActivityForResult(senderIntent,
					22);
			break;
		case R.id.shortcut_open_order_list:
			startActivityForResult(new Intent(ShortCutFirstActivity.this, OrderListCopyActivity.class), 18);
			break;
		case R.id.submit_button:
			// Checks stop at the first failure, in this order: network, vehicle, sender address,
			// sender phone, complete receivers, receivers differ from sender, unique receiver
			// addresses.
			if(!NetworkUtils.updateConnectedFlags(context)) {
				ToastUtils.showShortToast(context, "网络错误，请检查网络");
				break;
			}
			if (TextUtils.isEmpty(vehicleId)) {
				ToastUtils.showShortToast(context, "请选择车型");
				break;
			}
			if (TextUtils.isEmpty(sendAddress)) {
				ToastUtils.showShortToast(context, "发货地址不得为空");
				break;
			}
			if (TextUtils.isEmpty(sendPhone)) {
				ToastUtils.showShortToast(context, "发货人电话不得为空");
				break;
			}
			if (!areReceiversComplete()) {
				ToastUtils.showShortToast(context, "收货地址和信息不得为空");
				break;
			}
			if (!isSenderDifferent()) {
				ToastUtils.showShortToast(context, "发货地址和收货地址不得相同");
				break;
			}
			if (!areReceiverAddressesUnique()) {
				ToastUtils.showShortToast(context, "收货地址不能重复");
				break;
			}
			
			// Coordinates must be numeric strings, since Double.valueOf throws on null or
			// non-numeric text.
			startNode = PlanNode.withLocation(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
		    // The last receiver is the destination, and earlier receivers are waypoints in row
		    // order. With three receivers, rows 0 and 1 are passed through and row 2 is the end.
		    endNode = PlanNode.withLocation(new LatLng(Double.valueOf(receivers.get(receivers.size() - 1).getR_latitude()), Double.valueOf(receivers.get(receivers.size() - 1).getR_longitude())));
		    DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
		    if(receivers.size() > 1) {
		    	List<PlanNode> passBy = new ArrayList<PlanNode>();
		    	for(int i =0; i < receivers.size() -1;i ++) {
		    		PlanNode  node = PlanNode.withLocation(new LatLng(Double.valueOf(receivers.get(i).getR_latitude()),Double.valueOf(receivers.get(i).getR_longitude())));
		    		passBy.add(node);
		    	}
		    	drivingRoutePlanOption.passBy(passBy);
		    }
		    // The loading dialog and the timeout are started before the search, so whichever of
		    // the callback or the timeout comes first dismisses the dialog.
		    loadingDialog.show();
			Message msg = timeoutHandler.obtainMessage();
			msg.what = 1;
			timeoutHandler.sendMessageDelayed(msg, 15000);
			routePlanSearch.drivingSearch(drivingRoutePlanOption.from(startNode).to(endNode));
			
			break;
		default:
			break;
		}
	}


	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Cancels the pending timeout so it cannot also fire after a result.
		timeoutHandler.removeMessages(1);
		loadingDialog.dismiss();
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.showShortToast(context, "获取距离失败，请重试");
			return;
		}else {
			DrivingRouteLine  line = result.getRouteLines().get(0);
			// Uses only the first route line. Its distance in metres times 0.001 gives kilometres,
			// so 1500 m becomes "1.50".
			distance = distanceFormat.format(line.getDistance() * 0.001);
			if(distance != null && !distance.equals("")){
				Intent orderSubmitIntent = new Intent(ShortCutFirstActivity.this, ShortCutSecondActivity.class);
				orderSubmitIntent.putExtra("latitude", latitude); //起点坐标
				orderSubmitIntent.putExtra("longitude", longitude);
				orderSubmitIntent.putExtra("address", sendAddress);
				orderSubmitIntent.putExtra("send_name", sendName);
				orderSubmitIntent.putExtra("send_phone", sendPhone);
				orderSubmitIntent.putExtra("vehicle_id", vehicleId);
				orderSubmitIntent.putExtra("vehicle_name", vehicleName);
				
				
				orderSubmitIntent.putExtra("vehicle_price", vehiclePrice);
				orderSubmitIntent.putExtra("reserve_time",reserveTime);
				
				orderSubmitIntent.putExtra("type", orderType);
				orderSubmitIntent.putExtra("distance", distance);
				// Sends the whole receiver list as one extra. Request code 2 lets a result code 3
				// from the next screen close this one, as handled in onActivityResult.
				orderSubmitIntent.putExtra("receiverList", (Serializable)receivers);
				orderSubmitIntent.putExtra("short_name",getIntent().getStringExtra("short_name"));
				startActivityForResult(orderSubmitIntent,2);
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}
	



	@Override
	protected void onDestroy() {
		// Dismisses a still-showing delete dialog before the window goes away, then releases the
		// route search.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		routePlanSearch.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		// Clears the pending counters and flag before the activity resumes.
		pendingDistance = 0.0;
		pendingCount = 0;
		pendingFlag = 0;
		super.onResume();
		// Page-start here pairs with page-end in onPause under the same pageName.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
}

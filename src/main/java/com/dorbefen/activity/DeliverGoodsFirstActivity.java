/*
 * Collects the first step of a delivery order (the sender's address and contact, up to twenty
 * receiver stops, a vehicle and an optional reservation time), then measures the driving distance
 * before opening the second step. initView wires the views and click handling, and it seeds one
 * empty receiver row and the sender's phone from stored preferences. Address, contact and
 * order-history pickers are started for a result and handled in onActivityResult by request code.
 * Receiver data lives in a list of Receiver objects kept index-aligned with three lists of row
 * views. Submitting validates the form and starts a driving route search, and a successful result
 * forwards everything to DeliverGoodsSecondActivity.
 */
package com.dorbefen.activity;

import android.app.Activity;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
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

/**
 * Acts as its own click listener for every form control and as the route-search listener, so the
 * submit button and onGetDrivingRouteResult form one request and response pair.
 */
public class DeliverGoodsFirstActivity extends NetworkBaseActivity implements
        View.OnClickListener, OnGetRoutePlanResultListener {

    /**
     * Page name reported to the analytics agent in onResume and onPause, so the two calls pair up.
     */
    private final String pageName = "DeliverGoodsFirstActivity";
    @ViewInject(R.id.root_layout)
    LinearLayout rootLayout;
    View containerView;
    /**
     * One entry per receiver row. Index i matches row i in receiverContainer and element i of the
     * three view lists below, and the lookups in onActivityResult depend on that alignment.
     */
    List<Receiver> receivers = new ArrayList<Receiver>();
    PlanNode startNode =null;
    PlanNode endNode  =null;
    ConfirmDialog confirmDialog;
    PopupWindow vehiclePopup;
    /**
     * When null, a returned address or contact applies to the sender; otherwise it applies to the
     * receiver row holding this view.
     */
    TextView currentAddressView;
    TextView currentPhoneView;
    @ViewInject(R.id.send_icon)
    ImageView sendIconView;
    @ViewInject(R.id.receiver_container)
    LinearLayout receiverContainer;
    @ViewInject(R.id.add_receiver_button)
    TextView addReceiverButton;
    /**
     * These three lists grow together in addReceiverView and are cleared together in
     * onActivityResult, so the same index addresses one receiver row.
     */
    List<TextView> receiverAddressViews = new ArrayList<TextView>();
    List<TextView> receiverPhoneViews = new ArrayList<TextView>();
    List<ImageView> receiverIconViews = new ArrayList<ImageView>();
    Context context;
    List<VehiclesTruckBean> vehicleList;
    VehicleBitmapAdapter vehicleAdapter;
    String vehicleId, reserveTime;
    /**
     * "1" means deliver now and "2" means a reserved delivery; the value controls the title,
     * whether the reserve-time row shows and whether submit requires reserveTime.
     */
    String type = "1";
    @ViewInject(R.id.reserve_cancel_view)
    ImageView reserveCancelView;
    private String sendName,sendPhone;
    private String sendAddress, latitude, longitude;
    private String receiverName, receiverPhone, receiverAddress, receiverLatitude, receiverLongitude;

    private TextView titleView;
    private TextView sendAddressView;
    private TextView submitButton;
    private TextView senderPhoneView;
    private TextView popupCloseView;
    private RelativeLayout receiverAddLayout;
    LinearLayout carLayout;
    LinearLayout truckLayout;
    TextView reserveTimeView, vehicleView;
    private RelativeLayout vehicleLayout;
    ImageView mapIconView;
    TextView sendTimeView;
    private ImageButton backButton;
    private ImageButton orderListButton;
    ImageView popupImageView;
    TextView popupNameView, popupPlateView, popupModelView, popupLoadView,
            popupSizeView, popupSpaceView, popupPriceView;

    private OrderFormResult orderForm;
    private LinearLayout reserveTimeLayout;
    /**
     * 采用路径计算算法获取距离
     **/
    RoutePlanSearch routePlanSearch;
    /**
     * Route length in kilometres as formatted text; it is passed to the second step.
     */
    private String distance;
    private Double totalDistance = 0D;
    /**
     * Formats to exactly two decimals; for example, a route of 8760 metres becomes 8.76 after the
     * metre-to-kilometre scaling in onGetDrivingRouteResult.
     */
    DecimalFormat distanceFormat = new DecimalFormat("######0.00");
    int reserveMinute;
    /**
     * Receives the delayed message that submit posts before starting the route search.
     */
    Handler handler =new DeliverGoodsFirstHandler(this);



    @Override
    public int getLayoutId() {
        return R.layout.activity_deliver_goods_first;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        // View injection must run first, because the annotated fields such as rootLayout and
        // addReceiverButton are used later in this method.
        ViewUtils.inject(this);
        AppManager.getAppManager().addActivity(this);
        context = getBaseContext();
        vehicleList = App.vehicles;
        // The search object is created once per activity, gets this activity as its result
        // listener and is destroyed in onDestroy.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        reserveTimeLayout = (LinearLayout) findViewById(R.id.reserve_time_layout);
        // The launching intent must carry "type". Immediate delivery ("1") hides the reservation
        // row.
        type = this.getIntent().getStringExtra("type");
        if (type.equals("1")) {
            reserveTimeLayout.setVisibility(View.GONE);
        }
        vehicleLayout = (RelativeLayout) findViewById(R.id.vehicle_layout);
        orderListButton = (ImageButton) findViewById(R.id.order_list_button);
        receiverAddLayout = (RelativeLayout) findViewById(R.id.receiver_add_layout);
        sendTimeView = (TextView) findViewById(R.id.send_time_view);
        submitButton = (TextView) findViewById(R.id.submit_button);
        mapIconView = (ImageView) findViewById(R.id.map_icon);
        sendAddressView = (TextView) findViewById(R.id.send_address_view);
        senderPhoneView = (TextView) findViewById(R.id.sender_phone_view);
        reserveTimeView = (TextView) findViewById(R.id.reserve_time_view);
        titleView = (TextView) findViewById(R.id.title_text);
        vehicleView = (TextView) findViewById(R.id.vehicle_select_view);
        backButton = (ImageButton) findViewById(R.id.back_button);

        if (type.equals("2")) {
            titleView.setText("预约发货");
        } else {
            titleView.setText("立即发货");
        }
        // The sender's last coordinates and address are restored from preferences. The address
        // label switches to the filled text colour only when a stored address exists.
        latitude = PreferenceUtils.getValue(context, "LATITUDE");
        longitude = PreferenceUtils.getValue(context, "LONGITUDE");
        sendAddress = PreferenceUtils.getValue(context, "SEND_ADDRESS");
        if (!TextUtils.isEmpty(sendAddress)) {
            sendAddressView.setTextColor(getResources().getColor(
                    R.color.textcolor_black));
            sendAddressView.setText(sendAddress);
        }
        vehicleView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reserveTimeView.setOnClickListener(this);
        sendAddressView.setOnClickListener(this);
        senderPhoneView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addReceiverButton.setOnClickListener(this);
        receiverAddLayout.setOnClickListener(this);
        orderListButton.setOnClickListener(this);
        vehicleLayout.setOnClickListener(this);
        reserveCancelView.setOnClickListener(this);
        // Starts the form with one blank receiver row, so the receivers list is never empty after
        // initView.
        addReceiverView(null);
        // Defaults the sender contact to the stored mobile number, which satisfies the
        // sender-phone check on submit until the user picks another contact.
        String phoneNumber = PreferenceUtils.getValue(context, "MOBILE_NO");
        senderPhoneView.setText(phoneNumber);
        sendPhone = phoneNumber;
        senderPhoneView.setTextColor(getResources().getColor(R.color.textcolor_dark_grey));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 10 is the address picker, 11 the contact editor, 2 the second step and 9
        // the order-history copy. The result of each request is handled below.
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    // onClick clears currentAddressView before opening the picker for the sender,
                    // so null here means the sender address changed, including its coordinates
                    // used as the route start.
                    if (currentAddressView == null) {
                        sendAddressView.setText(data.getStringExtra("address"));
                        sendAddressView.setTextColor(getResources().getColor(
                                R.color.textcolor_black));
                        latitude = data.getStringExtra("latitude");
                        longitude = data.getStringExtra("longitude");
                        sendAddress = data.getStringExtra("address");
                    } else {
                        currentAddressView.setText(data.getStringExtra("address"));
                        currentAddressView.setTextColor(getResources().getColor(
                                R.color.textcolor_black));
                        // The index of the tapped address view selects the matching Receiver,
                        // because the view lists and receivers share indices.
                        int index = receiverAddressViews.indexOf(currentAddressView);
                        if (index > -1) {
                            Receiver receiver = receivers.get(index);
                            receiver.setR_latitude(data.getStringExtra("latitude"));
                            receiver.setR_longitude(data.getStringExtra("longitude"));
                            receiver.setReceiver_add(data.getStringExtra("address"));
                            receivers.set(index, receiver);
                        }
                    }
                    // Turns the add button back to its done look only when every row now has an
                    // address. One empty row keeps it grey.
                    if (allReceiversFilled()) {
                        addReceiverButton.setTextColor(getResources().getColor(R.color.blue_bg));
                        addReceiverButton.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.address_done_icon, 0, 0, 0);
                    }
                }
                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // Null means the sender contact was being edited; the label shows the name and
                    // phone separated by three spaces.
                    if (currentPhoneView == null) {
                        senderPhoneView.setText(data.getStringExtra("name") + "   "
                                + data.getStringExtra("phone"));
                        senderPhoneView.setTextColor(getResources().getColor(
                                R.color.textcolor_dark_grey));
                        sendName = data.getStringExtra("name");
                        sendPhone = data.getStringExtra("phone");
                    } else {
                        currentPhoneView.setText(data.getStringExtra("name") + "   "
                                + data.getStringExtra("phone"));
                        currentPhoneView.setTextColor(getResources().getColor(
                                R.color.textcolor_dark_grey));
                        int index = receiverPhoneViews.indexOf(currentPhoneView);
                        if (index > -1) {
                            Receiver receiver = receivers.get(index);
                            receiver.setReceiver(data.getStringExtra("name"));
                            receiver.setReceiver_no(data.getStringExtra("phone"));
                            receivers.set(index, receiver);
                        }
                    }
                    if (allReceiversFilled()) {
                        addReceiverButton.setTextColor(getResources().getColor(
                                R.color.blue_bg));
                        addReceiverButton.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.address_done_icon, 0, 0, 0);
                    }
                }
                break;
            case 2:
                // The second step returning result code 2 closes this screen as well, so the whole
                // ordering flow ends together.
                if (resultCode == 2) {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.grey_bg_new));
                    this.finish();
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    // Copying a past order replaces the form: every row view, the Receiver entries
                    // and the aligned view lists are cleared before the rows are rebuilt, keeping
                    // indices in step.
                    receiverContainer.removeAllViews();
                    addReceiverButton.setVisibility(View.VISIBLE);
                    receivers.clear();
                    receiverAddressViews.clear();
                    receiverPhoneViews.clear();
                    receiverIconViews.clear();
                    orderForm = (OrderFormResult) data.getSerializableExtra("orderFormBean");
                    sendAddressView.setText(orderForm.getOrder().getSender_add());
                    sendAddressView.setTextColor(getResources().getColor(R.color.textcolor_black));
                    if (TextUtils.isEmpty(orderForm.getOrder().getSender())) {
                        senderPhoneView.setText(orderForm.getOrder().getSender_no());
                    } else {
                        senderPhoneView.setText(orderForm.getOrder().getSender() + "   " + orderForm.getOrder().getSender_no());
                    }
                    senderPhoneView.setTextColor(getResources().getColor(R.color.textcolor_dark_grey));
                    sendName = orderForm.getOrder().getSender();
                    sendPhone = orderForm.getOrder().getSender_no();
                    sendAddress = orderForm.getOrder().getSender_add();
                    longitude = orderForm.getOrder().getLongitude();
                    latitude = orderForm.getOrder().getLatitude();
                    String classify = orderForm.getOrder().getClassify();
                    // Classify "4" orders carry a list of receivers, and each one becomes its own
                    // row. Other orders store a single receiver in flat fields on the order, and
                    // these are packed into one Receiver below.
                    if (classify != null && classify.equals("4")) {
                        for (int i = 0; i < orderForm.getOrder().getReceivers().size(); i++) {
                            this.addReceiverView((Receiver) orderForm.getOrder().getReceivers().get(i));
                        }
                    } else {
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
                        this.addReceiverView(receiver);
                    }
                    // Every rebuilt row came from a stored order, so the add button is shown as
                    // complete without calling allReceiversFilled.
                    addReceiverButton.setTextColor(getResources().getColor(R.color.blue_bg));
                    addReceiverButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.address_done_icon, 0, 0, 0);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one receiver row, blank when receiver is null or pre-filled from it, and does
     * nothing once the container holds 20 rows.
     */
    private void addReceiverView(Receiver receiver) {
        if (receiverContainer.getChildCount() < 20) {
            // A blank Receiver is appended first, so the list grows in step with the view lists
            // even when no data is supplied.
            receivers.add(new Receiver());
            View receiverView = LayoutInflater.from(this).inflate(R.layout.destination_item, null);
            ImageView iconView;
            TextView addressView, phoneView;
            iconView = (ImageView) receiverView.findViewById(R.id.receiver_icon);
            addressView = (TextView) receiverView.findViewById(R.id.address_view);
            receiverAddressViews.add(addressView);
            receiverIconViews.add(iconView);
            phoneView = (TextView) receiverView.findViewById(R.id.phone_view);
            receiverPhoneViews.add(phoneView);
            // Every icon but the last gets the middle marker and the last gets the end marker.
            // With three rows, rows 0 and 1 show middle and row 2 shows end.
            if (receiverIconViews.size() != 1) {
                for (int i = 0; i < receiverIconViews.size() - 1; i++) {
                    receiverIconViews.get(i).setBackgroundResource(R.drawable.receiver_icon_middle);
                }
                receiverIconViews.get(receiverIconViews.size() - 1).setBackgroundResource(R.drawable.receiver_icon_end);
            } else {//size=1, 即添加的是第一个收货人
                receiverIconViews.get(0).setBackgroundResource(R.drawable.receiver_icon_end);
            }
            // With data present, the contact line shows the name alone, the phone alone, or "name
            // phone" when both are set, and it stays untouched when both are empty.
            if (receiver != null) {
                addressView.setText(receiver.getReceiver_add());
                // 设置收货人信息
                if (!TextUtils.isEmpty(receiver.getReceiver_no())
                        || !TextUtils.isEmpty(receiver.getReceiver())) {
                    if (TextUtils.isEmpty(receiver.getReceiver_no())) {
                        phoneView.setText(receiver.getReceiver());
                        phoneView.setTextColor(getResources().getColor(
                                R.color.textcolor_dark_grey));
                    } else if (TextUtils.isEmpty(receiver.getReceiver())) {
                        phoneView.setText(receiver.getReceiver_no());
                        phoneView.setTextColor(getResources().getColor(
                                R.color.textcolor_dark_grey));
                    } else {
                        phoneView.setText(receiver.getReceiver() + " "
                                + receiver.getReceiver_no());
                        phoneView.setTextColor(getResources().getColor(
                                R.color.textcolor_dark_grey));
                    }
                }
                addressView.setTextColor(getResources().getColor(
                        R.color.textcolor_black));
                // Before addView the child count equals the index of the entry appended above, for
                // example 2 when two rows already exist, so the blank placeholder is replaced by
                // the supplied receiver.
                receivers.set(receiverContainer.getChildCount(), receiver);
            }
            // Each row gets listener objects holding this activity. Tapping the address or contact
            // opens a picker, and long-pressing either one acts on the row view passed in.
            addressView.setOnClickListener(new PickAddressClickListener(this));
            addressView.setOnLongClickListener(new AddressLongClickListener(
                    this, receiverView));
            phoneView.setOnClickListener(new EditPersonInfoClickListener(this));
            phoneView.setOnLongClickListener(new ReceiverAddressLongClickListener(this, receiverView));
            receiverContainer.addView(receiverView);
            // Hides the add button at the 20-row cap, which matches the guard at the top.
            if (receiverContainer.getChildCount() == 20) {
                addReceiverButton.setVisibility(View.GONE);
            }
        }
    }

    void showDeleteDialog(String text) {
        // The dialog is built once. Later calls reuse it, so the text argument only affects the
        // first call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, text);
            confirmDialog.hideTitle();
            confirmDialog.setContent("是否删除该收货地点");
            confirmDialog.setNegativeButton(new DialogDismissListener(this));
            confirmDialog.setPositiveButton(new DeleteAddressClickListener(this));
        }
        confirmDialog.show();
    }

    /**
     * Method Name: hasUniqueAddresses <br>
     * Description: check whether there is some repeat address
     * @return true:receiver address all unique
     */
    private boolean hasUniqueAddresses() {
        // The addresses go into a set, so equal strings collapse. Two receivers with the same
        // address give a set of size 1 against a list of size 2, which returns false.
        Set<String> addresses = new HashSet<String>();
        for (int i = 0; i < receivers.size(); i++) {
            addresses.add(receivers.get(i).getReceiver_add());
        }
        if (addresses.size() == receivers.size()) {
            return true;
        }
        return false;
    }
    /**
     * Method Name: allReceiversFilled <br>
     * Description: check whether all receiver address has been filled
     * @return boolean
     */
    private boolean allReceiversFilled() {
        // Returns true for an empty list. Otherwise it returns false at the first null entry or
        // the first entry without an address; contact fields are not checked.
        boolean result = true;
        for (Receiver receiver : receivers) {
            if (receiver == null || receiver.getReceiver_add() == null) {
                result = false;
                break;
            }
        }
        return result;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicle_select_view: // 车辆类型
                showVehiclePopup();
                break;
            case R.id.vehicle_layout:
                showVehiclePopup();
                break;
            case R.id.reserve_time_view: // 预约
                showTimePicker();
                break;
            case R.id.reserve_cancel_view: // 订单时间
                // Cancelling a reservation returns to immediate delivery, so the reserveTime check
                // on submit no longer applies.
                type = "1";
                reserveTime = null;
                reserveCancelView.setVisibility(View.GONE);
                reserveTimeView.setText("现在");
                break;
            case R.id.send_address_view:      // 选择发货地点
                // Clearing this field makes the picker result apply to the sender (see
                // onActivityResult case 10).
                currentAddressView = null;
                this.startActivityForResult(new Intent(this, AddressPioActivity.class),10);
                break;
            case R.id.sender_phone_view:      // 选择发货 联系人 点击进入
                currentPhoneView = null;
                Intent intent = new Intent(this, EditPersonInfoActivity.class);
                intent.putExtra("mobile_no", sendPhone);
                this.startActivityForResult(intent,11);
                break;
            case R.id.add_receiver_button: // 添加收货地点
                // The add button is greyed before the check. A new blank row keeps it grey until
                // onActivityResult sees every row filled again.
                addReceiverButton.setTextColor(getResources().getColor(R.color.textcolor_dark_grey));
                addReceiverButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.address_icon, 0, 0, 0);
                if (allReceiversFilled()) {
                    addReceiverView(null);
                } else {
                    ToastUtils.showShortToast(this, "地址或信息不能为空");
                }
                break;
            case R.id.order_list_button: // 选择历史单
                startActivityForResult(
                        new Intent(this, OrderListCopyActivity.class), 9);
                break;
            case R.id.submit_button: // 底部搜索
                // Checks run in a fixed order: network, vehicle, sender address, sender phone,
                // receiver addresses, reservation time, sender differing from a single receiver,
                // and unique receiver addresses. The first failure shows a toast and stops.
                if (!NetworkUtils.updateConnectedFlags(context)) {
                    ToastUtils.showShortToast(context, "网络错误，请检查网络");
                    return;
                }
                if (TextUtils.isEmpty(vehicleId)) {
                    ToastUtils.showShortToast(context, "请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(sendAddress)) {
                    ToastUtils.showShortToast(context, "发货地址不得为空");
                    return;
                }
                if (TextUtils.isEmpty(sendPhone)) {
                    ToastUtils.showShortToast(context, "发货人联系方式不得为空");
                    return;
                }
                if (!allReceiversFilled()) {
                    ToastUtils.showShortToast(context, "收货地址不得为空");
                    return;
                }
                if (type.equals("2")&& TextUtils.isEmpty(reserveTime)) {
                    ToastUtils.showShortToast(context, "预约时间不得为空");
                    return;
                }
                // The sender-versus-receiver comparison applies only to a single stop; with
                // several stops, only the uniqueness check below guards repeats.
                if(receivers.size()==1 && sendAddress.equals(receivers.get(0).getReceiver_add())){
                    ToastUtils.showShortToast(context, "发货地址和收货地址不得相同");
                    return;
                }
                if(!hasUniqueAddresses()){
                    ToastUtils.showShortToast(context, "收货地址不能重复");
                    return;
                }
                // The coordinates are stored as strings and parsed here. The start is the sender
                // and the end is the last receiver.
                startNode = PlanNode.withLocation(
                        new LatLng(Double.valueOf(latitude),Double.valueOf(longitude)));
                endNode = PlanNode.withLocation(
                        new LatLng(
                                Double.valueOf(receivers.get(receivers.size() - 1).getR_latitude()),
                                Double.valueOf(receivers.get(receivers.size() - 1).getR_longitude())));
                DrivingRoutePlanOption drivePlanOption = new DrivingRoutePlanOption();
                // Receivers before the last become pass-by points in list order. With three
                // receivers, 0 and 1 are waypoints and 2 is the destination.
                if(receivers.size()>1){
                    List<PlanNode> wayPoints = new ArrayList<PlanNode>();
                    for (int i = 0; i < receivers.size() - 1; i++) {
                        wayPoints.add(PlanNode.withLocation(new LatLng(
                                Double.valueOf(receivers.get(i).getR_latitude()),
                                Double.valueOf(receivers.get(i).getR_longitude()))));
                    }
                    drivePlanOption.passBy(wayPoints);
                }
                loadingDialog.show();

                // Message 1 is posted for 15 seconds after the search starts, while the loading
                // dialog shown above stays up until a route result dismisses it.
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessageDelayed(message,15000);
                // The search runs asynchronously, and onGetDrivingRouteResult receives the result.
                routePlanSearch.drivingSearch(drivePlanOption.from(startNode).to(endNode));
                break;
            case R.id.back_button:
                rootLayout.setBackgroundColor(getResources().getColor(R.color.grey_bg_new));
                this.finish();
                break;

        }
    }

    private void showVehiclePopup() {
        if (vehiclePopup == null) {
            // With no vehicle data in App.vehicles, the popup is never built and the tap does
            // nothing.
            if (vehicleList == null)
                return;
            View popupView = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_popupwindow_truck, null);
            View blankView = popupView.findViewById(R.id.popup_blank);
            truckLayout = (LinearLayout) popupView
                    .findViewById(R.id.popup_truck_layout);
            carLayout = (LinearLayout) popupView
                    .findViewById(R.id.popup_car_layout);
            popupCloseView = (TextView) popupView
                    .findViewById(R.id.popup_close);
            popupCloseView
                    .setOnClickListener(new CancelDialogClickListener(this));
            blankView.setOnClickListener(new CloseDialogClickListener(this));
            popupImageView = (ImageView) popupView
                    .findViewById(R.id.popup_image);
            popupNameView = (TextView) popupView.findViewById(R.id.popup_name);
            popupPlateView = (TextView) popupView
                    .findViewById(R.id.popup_plate);
            popupModelView = (TextView) popupView.findViewById(R.id.popup_model);
            popupLoadView = (TextView) popupView
                    .findViewById(R.id.popup_load);
            popupSizeView = (TextView) popupView.findViewById(R.id.popup_size);
            popupSpaceView = (TextView) popupView
                    .findViewById(R.id.popup_space);
            popupPriceView = (TextView) popupView.findViewById(R.id.popup_price);
            GridView vehicleGridView = (GridView) popupView
                    .findViewById(R.id.popup_grid_view);
            vehicleAdapter = new VehicleBitmapAdapter(context, vehicleList);
            vehicleGridView.setAdapter(vehicleAdapter);
            // The popup fills the screen, and a background drawable is set so that outside touches
            // and focus can dismiss it.
            vehiclePopup = new PopupWindow(popupView,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(
                    getResources().getColor(R.color.pop_empty_bg));
            vehiclePopup.setBackgroundDrawable(dw);
            vehiclePopup.setAnimationStyle(R.style.Animation_CustomPopup);
            vehiclePopup.setOutsideTouchable(true);
            vehiclePopup.setFocusable(true);
            vehiclePopup.setTouchable(true);
            vehiclePopup.update();
            // Choosing a grid item is handled by a listener holding this activity.
            vehicleGridView
                    .setOnItemClickListener(new VehicleItemClickListener(
                            this));
        }

        // Each time the popup opens, the truck section shows and the car section is hidden.
        truckLayout.setVisibility(View.VISIBLE);
        carLayout.setVisibility(View.GONE);
        vehiclePopup
                .showAtLocation((TextView) findViewById(R.id.submit_button),
                        Gravity.BOTTOM, 0, 0);
    }


    private void showTimePicker() {
        Calendar c = Calendar.getInstance();
        String days[];
        // A slot must be at least four hours ahead. When that still falls today (hour + 4 <= 23),
        // today is offered; otherwise the choices start tomorrow.
        if (c.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
            days = new String[]{"今天", "明天", "后天"};
        } else {
            days = new String[]{"明天", "后天"};
        }
        final LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.diolog_date, null);
        final WheelView wvDay = (WheelView) view.findViewById(R.id.delivery_day);
        final WheelView wvHour = (WheelView) view.findViewById(R.id.delivery_hour);
        final WheelView wvMinute = (WheelView) view.findViewById(R.id.delivery_minute);
        wvDay.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
        // The hour wheel starts four hours ahead: at 14:xx it offers 18 to 23. Past 19:xx it
        // wraps, so at 21:xx it offers 01 to 23 for the next day.
        if (c.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
            wvHour.setViewAdapter(new NumericWheelAdapter(context, c.get(Calendar.HOUR_OF_DAY) + 4,
                    23, "%02d"));
        } else {
            wvHour.setViewAdapter(new NumericWheelAdapter(context, c.get(Calendar.HOUR_OF_DAY)
                    + 4 - 24, 23, "%02d"));
        }
        // Minutes start at the current minute and reserveMinute records that start. The listeners
        // below receive the wheels, day labels and calendar, and the confirm listener builds the
        // reservation from them.
        wvMinute.setViewAdapter(new NumericWheelAdapter(context, c.get(Calendar.MINUTE), 59, "%02d"));
        reserveMinute = c.get(Calendar.MINUTE);
        wvDay.addChangingListener(new TimeWheelChangedListener(this, days, wvDay, wvHour, c, wvMinute));
        wvHour.addChangingListener(new MinuteChangeListener(this, days,wvDay, wvMinute, c));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view)
                .setPositiveButton("确定", new DateConfirmListener(this, days, wvDay, wvHour, c, wvMinute))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void endNetWork(Message2 msg) {
        int type = msg.type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accumulated distance resets each time the screen returns to the foreground.
        totalDistance = 0D;
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);
    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        loadingDialog.dismiss();
        // Any null result or error code shows a retry toast. The loading dialog is dismissed first
        // in both cases.
        if (result != null && result.error== SearchResult.ERRORNO.NO_ERROR) {
            // The first route's length in metres is scaled by 0.001 to kilometres and formatted to
            // two decimals.
            distance = distanceFormat.format(result.getRouteLines()
                    .get(0).getDistance() * 0.001);
            if(distance!=null&&!"".equals(distance)){
                Intent intent=new Intent(this,DeliverGoodsSecondActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", sendAddress);
                intent.putExtra("send_name", sendName);
                intent.putExtra("send_phone", sendPhone);
                intent.putExtra("vehicle_id", vehicleId);
                intent.putExtra("reserve_time", reserveTime);
                intent.putExtra("type", type);
                intent.putExtra("distance", distance);
                // The receivers list goes through the intent as a Serializable, along with the
                // sender fields, vehicle, type and reservation time. The second step is started
                // with request code 2 so that its result can close this screen.
                intent.putExtra("receiverList", (Serializable)receivers);
                startActivityForResult(intent, 2);
            }
        }else{
            ToastUtils.showShortToast(context, "获取距离失败，请重试");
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
        // A dialog still showing when the activity is destroyed is dismissed first.
        if(confirmDialog!=null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
        // The route search object is released here, matching its creation in initView.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page-end and pause calls pair with the page-start and resume calls in onResume,
        // using the same page name.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Deletes the file only if it exists and ignores the result of the delete call.
     */
    public void deleteFile(File file){
        if(file.exists ()){
            file.delete();
        }
    }
}

/*
 * Collects invoice details for orders passed in the launching intent, shows their rounded total
 * and submits an invoice request. initViews reads the orders and prefills the form from
 * preferences. On submit, checkInput copies the fields into members, saveInvoiceInfo stores them
 * for next time, and a confirmation dialog appears. requestApplyInvoice sends those members
 * together with the order list, and endNetWork closes the screen only on a result of "0000".
 */
package com.dorbefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.ApplyInvoiceResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.InputFormatUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.EditTextWithClear;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ApplyInvoiceActivity extends NetworkBaseActivity implements View.OnClickListener{
	
	private Context context;
	private ImageButton backButton;
	private TextView titleView;
	private TextView amountView;
	private TextView submitView;
	
	private EditText companyEdit;
	private EditText peopleEdit;
	private EditTextWithClear phoneEdit;
	private EditText addressEdit;
	
	private String userId, company, people, phone, address, appVersion, token, salt, sign, requestCode, timeStamp;
	private ApplyInvoiceResult result;
	private List<OrderResult> orderList;
	private final String tag = "ApplyInvoiceActivity";
	
	/**
	 * Sums each order's real_price and skips null or empty strings; a non-numeric string makes
	 * parseFloat throw NumberFormatException. An empty list shows 0.0.
	 */
	private void showTotalAmount(List<OrderResult> list, TextView amountView) {
		float sum = 0;
		for(OrderResult order : list) {
			String realPrice = order.getReal_price();
			if(!TextUtils.isEmpty(realPrice)) {
				sum += Float.parseFloat(realPrice);
			}
		}
		// Rounds to two decimals: 10.006 times 100 is 1000.6, which rounds to 1001, and float
		// division by 100 gives 10.01. The float cast matters because Math.round returns an int
		// here, and int division by 100 would drop the cents.
		sum = ((float)Math.round(sum * 100)) / 100;
		
		amountView.setText(sum + "（元）");
	}
	
	/**
	 * 初始化界面、控件，以及设置主要监听器
	 */
	private void initViews() {
		context = ApplyInvoiceActivity.this;
		backButton = (ImageButton) findViewById(R.id.btn_back);
		amountView = (TextView) findViewById(R.id.tv_amount);
		
		// The orders arrive as a Serializable extra. When it is missing, no amount is shown and
		// orderList stays null for the later request.
		orderList = (List<OrderResult>) getIntent().getSerializableExtra("orderidlist");
		if(orderList != null) {
			showTotalAmount(orderList, amountView);
		}
		
		titleView = (TextView) findViewById(R.id.tv_title);
		submitView = (TextView) findViewById(R.id.tv_submit);
		submitView.setOnClickListener(this);
		
		companyEdit = (EditText) findViewById(R.id.edit_company);
		peopleEdit = (EditText) findViewById(R.id.edit_people);
		phoneEdit = (EditTextWithClear) findViewById(R.id.edit_phone);
		// The phone field gets spaces inserted as the user types; checkInput strips them again
		// before the number is used.
		InputFormatUtils.phoneNumAddSpace(phoneEdit);
		addressEdit = (EditText) findViewById(R.id.edit_address);
		
		companyEdit.setText(PreferenceUtils.getValue(context, "INVOICE_COMPANY"));
		peopleEdit.setText(PreferenceUtils.getValue(context, "INVOICE_PEOPLE"));
		phoneEdit.setText(PreferenceUtils.getValue(context, "INVOICE_PHONE"));
		addressEdit.setText(PreferenceUtils.getValue(context, "INVOICE_ADDRESS"));
		
		titleView.setText("发票申请");
		backButton.setOnClickListener(this);
	}
	
	private void saveInvoiceInfo() {
		PreferenceUtils.setValue(context, "INVOICE_COMPANY", company);
		PreferenceUtils.setValue(context, "INVOICE_ADDRESS", address);
		PreferenceUtils.setValue(context, "INVOICE_PEOPLE", people);
		PreferenceUtils.setValue(context, "INVOICE_PHONE", phone);
	}
	
	/**
	 * Fills company, people, phone and address in that order and stops at the first empty one, so
	 * later fields keep values from an earlier attempt. For the phone, "138 1234 5678" becomes
	 * "13812345678".
	 */
	private boolean checkInput() {
		company = companyEdit.getText().toString();
		if(TextUtils.isEmpty(company)) return false;
		
		people = peopleEdit.getText().toString();
		if(TextUtils.isEmpty(people)) return false;
		
		phone = phoneEdit.getText().toString().replaceAll(" ", "");
		if(TextUtils.isEmpty(phone)) return false;
		
		address = addressEdit.getText().toString();
		if(TextUtils.isEmpty(address)) return false;
		
		return true;
	}
	
	/**
	 * Sends the values filled by the last successful checkInput. The MD5 sign covers only request
	 * code, timestamp, token and salt, not the invoice fields.
	 */
	final <T> void requestApplyInvoice() {
		requestCode = "8043";
		salt = getResources().getString(R.string.salt);
		timeStamp = TimeUtils.getTimeStamp();
		userId = PreferenceUtils.getValue(context, "USER_ID");
		appVersion = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		sign = Md5Utils.MD5Encode(requestCode+timeStamp+token+salt);
		
		netWorker.startNetWork(ApiRequests2.applyInvoiceApi(requestCode, timeStamp, userId, orderList, phone, people, address, company, appVersion, token, sign));
	}
	
	
	/**
	 * Confirm and cancel are handled by the two listener classes. The details were already saved,
	 * so they are remembered even if the user cancels.
	 */
	protected void showConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("申请金额满500元包邮，不足需承担邮费");
		builder.setPositiveButton("确定", new InvoiceConfirmListener(this));
		builder.setNegativeButton("取消", new InvoiceCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
   }
	
	@Override
	public void endNetWork(Message2 message) {
		switch(message.type) {
		case 8043:
			result = (ApplyInvoiceResult) message.payload;
			// Only result code "0000" shows the server message and closes the screen; any other
			// code leaves the form open with no message from this method.
			if(result.getResult().equals("0000")) {
				ToastUtils.showShortToast(context, result.getMessage());
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_apply_invoice;
	}

	@Override
	public void initView() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_submit:
			if(checkInput()) {
				saveInvoiceInfo();
				showConfirmDialog();
			} else {
				ToastUtils.showShortToast(this, "请填写完整信息");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(tag);
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(tag);
	    MobclickAgent.onResume(this);
	}
}

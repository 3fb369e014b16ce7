/*
 * Detail and order screen for exchanging a product for points. It shows the product fields passed
 * as s_ intent extras, builds a confirmation dialog on demand and sends a score-exchange request.
 * A reply of type 8012 with result "0000" triggers a success toast and saves the user's new
 * A_SCORE and C_SCORE. The back, submit and dialog buttons are wired to listener objects that
 * receive this activity.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.ExchangeIntegraResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

public class WriteMessage extends NetworkBaseActivity
{
	private TextView titleView;
	private TextView goodsNameView;
	private TextView goodsNoView;
	private TextView stockView;
	private TextView scoreView;
	private ImageView backButton;
	/**
	 * proId, score, receiver, mobileNo and address are package-visible, unlike the other fields,
	 * so other classes in this package can read or set them.
	 */
	String proId;
	private String proName;
	String score;
	private String stock;
	private String proDes;
	private String rule;
	private String proPic;
	ImageView goodsImage;
	EditText addressEdit;
	EditText phoneEdit;
	EditText remarkEdit;
	ConfirmDialog confirmDialog;
	
	String mobileNo;
	String receiver;
	String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// initViews relies on findViewById, so the layout must be in place by the time
		// super.onCreate returns.
		initViews();
	}


	private void initViews() 
	{
		titleView= (TextView) findViewById(R.id.title);
		titleView.setText("兑换品详情");
		backButton = (ImageView) findViewById(R.id.backIcon);
		addressEdit = (EditText) findViewById(R.id.address_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		remarkEdit = (EditText) findViewById(R.id.remark_edit);
		backButton.setOnClickListener(new WriteMessageCloseListener(this));
		
		Intent intent = getIntent();
		proId = intent.getStringExtra("s_pro_id");
		proName = intent.getStringExtra("s_pro_name");
		score = intent.getStringExtra("s_score");
		stock = intent.getStringExtra("s_stock");
		proDes = intent.getStringExtra("s_pro_des");
		rule = intent.getStringExtra("s_rule");
		proPic = intent.getStringExtra("s_pro_pic");
		
		goodsImage = (ImageView) findViewById(R.id.goodsImage);
		// The picture is loaded from the s_pro_pic value by the shared App.imageLoader, which
		// reports to an ImageLoadListener bound to this activity.
		App.imageLoader.displayImage(proPic, goodsImage, new ImageLoadListener(this));
		
		goodsNameView = (TextView) findViewById(R.id.goodsName);
		goodsNameView.setText(proName);
		
		goodsNoView = (TextView) findViewById(R.id.goodsNo);
		goodsNoView.setText("商品编号：  " + proId);
		
		stockView = (TextView) findViewById(R.id.goodsLeft);
		stockView.setText("库存：  " + stock);
		
		scoreView = (TextView) findViewById(R.id.score);
		scoreView.setText(score);
		
		
		findViewById(R.id.submitButton).setOnClickListener(new WriteMessageSubmitListener(this));	
	}
	

	final <T> void submitExchange(String cmdid, String timestamp, String userId,
			String role, String cityCode, String proId, String receiver,
			String mobileNo, String address, String version, String token,
			String mac) 
	{
		// Arguments are passed to the request in the same order with a constant "1" appended, and
		// the request runs on netWorker rather than through startNetWork.
		Message2 message = ApiRequests2.GetScoreExchangeAPI(cmdid, timestamp, userId, role, cityCode,
				proId, receiver, mobileNo, address, version, token, mac, "1");
		netWorker.startNetWork(message);
		
	}

	protected void showConfirmDialog(String stock2) 
	{
		// The dialog is built and wired only once, with stock2 passed to its constructor; later
		// calls only show the existing instance.
		if(confirmDialog == null)
		{
			confirmDialog = new ConfirmDialog(this, stock2);
			confirmDialog.hideTitle();
			confirmDialog.setContent("确认兑换此商品吗？");
			confirmDialog.setNegativeButton(new WriteMessageDismissListener(this));
			confirmDialog.setPositiveButton(new SendMessageClickListener(this));
		}
		else
		{
			confirmDialog.show();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.write_message;
	}
	
	@Override
	public void initView()
	{
		
	}

	@Override
	public void endNetWork(Message2 message) 
	{
		switch (message.type) {
		case 8012:
			ExchangeIntegraResult result = (ExchangeIntegraResult) message.payload;
			// Any other result is ignored without a message; the payload must be an
			// ExchangeIntegraResult for the cast to succeed.
			if (result.getResult().equals("0000")) {
				ToastUtils.showShortToast(getBaseContext(), "恭喜您成功兑换商品！");
				PreferenceUtils.setValue(getBaseContext(), "A_SCORE", result.getUser().getA_score());
				PreferenceUtils.setValue(getBaseContext(), "C_SCORE", result.getUser().getC_score());
			}
			break;
		default:
			break;
		}
	}
	
	private final String TAG = "WriteMessage";
	/**
	 * Analytics pages are tracked under TAG, paired between onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( TAG );
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd( TAG );
		MobclickAgent.onPause(this);
	}

}

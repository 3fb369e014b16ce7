/*
 * Displays a read-only money breakdown for an order, built from six string extras on the launching
 * intent; the screen makes no network request of its own. ViewUtils.inject fills the annotated
 * view fields and must run before any of them is used. The pay mode code is mapped to a label, and
 * the amounts are shown as received with a currency sign or distance unit added.
 */
package com.dorbefen.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;

public class OrderMoneyInfoActivity extends NetworkBaseActivity implements
		OnClickListener {
	@ViewInject(R.id.ibt_back)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_pay_mode)
	TextView payModeView;
	@ViewInject(R.id.tv_money_total)
	TextView moneyTotalView;
	@ViewInject(R.id.tv_money_real)
	TextView moneyRealView;
	@ViewInject(R.id.tv_distance)
	TextView distanceView;
	@ViewInject(R.id.tv_other_amount)
	TextView additionalView;
	@ViewInject(R.id.tv_discount_amount)
	TextView discountView;
	private String payMode;
	private String moneyTotal;
	private String moneyReal;
	private String distance;
	private String additionalCoverage;
	private String discountAmount;

	@Override
	public void initView() {
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		titleView.setText("金额明细");
		payMode = getIntent().getStringExtra("pay_mode");
		moneyTotal = getIntent().getStringExtra("money_total");
		moneyReal = getIntent().getStringExtra("money_real");
		distance = getIntent().getStringExtra("distance");
		additionalCoverage = getIntent().getStringExtra("additional_coverage");
		discountAmount = getIntent().getStringExtra("discount_amount");
		// pay_mode must be a decimal integer string, because parseInt throws NumberFormatException
		// on null or other text; codes outside 1 to 6 leave the label unchanged.
		switch (Integer.parseInt(payMode)) {
		case 1:
			payModeView.setText("发货人付款");
			break;
		case 2:
			payModeView.setText("收货人付款");
			break;
		case 3:
			payModeView.setText("月付");
			break;
		case 4:
			payModeView.setText("支付宝付款");
			break;
		case 5:
			payModeView.setText("银联付款");
			break;
		case 6:
			payModeView.setText("余额付款");
			break;
		}
		moneyTotalView.setText("￥ " +moneyTotal);
		moneyRealView.setText("￥ "+ moneyReal);
		// Distance gets a leading space and a "km" suffix, e.g. "12.5" becomes " 12.5km".
		distanceView.setText(" "+distance + "km");
		additionalView.setText("￥ "+additionalCoverage);
		discountView.setText("￥ "+ discountAmount);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_money_detail;
	}

	@Override
	public void endNetWork(Message2 msg2) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finish();
			break;

		default:
			break;
		}
	}

}

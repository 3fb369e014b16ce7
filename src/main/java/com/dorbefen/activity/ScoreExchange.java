/*
 * Detail screen for exchanging points for a product. initView reads the product id, name, score,
 * description and picture URL from Intent extras and shows them. It then compares the user's
 * stored C_SCORE with the product score to either enable the exchange button or show how many
 * points are missing. The quantity is stepped between 1 and 9 by two text buttons. Submit,
 * confirm-dialog and close actions are handled by separate listener classes given this activity. A
 * type 8012 reply with result "0000" stores the new A_SCORE and C_SCORE and closes the screen.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.ExchangeIntegraResult;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.api.Message2;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

public class ScoreExchange extends NetworkBaseActivity implements View.OnClickListener {
	/**
	 * Product id and required score come from Intent extras "s_pro_id" and "s_score"; score must
	 * parse as an integer in initView.
	 */
	String productId, score;
	private String productName, description, picUrl;
	private ImageView backButton;
	private TextView titleView;
	private TextView descView;
	ImageView productImage;
	private TextView nameView;
	private TextView scoreView;
	private TextView increaseButton;
	private TextView decreaseButton;
	TextView countView;
	/**
	 * Created on the first showConfirmDialog call and reused afterwards.
	 */
	ConfirmDialog confirmDialog;
	private LinearLayout exchangeLayout;
	private Button exchangeButton;

	String productCode;
	String productUnit;
	String productSpec;

	EditText quantityInput;
	EditText phoneInput;
	EditText nameInput;

	private final String TAG = "ScoreExchange";

	@Override
	public int getLayoutId() {
		return R.layout.activity_score_exchange;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		exchangeLayout = (LinearLayout) findViewById(R.id.ll_exchange_layout);
		exchangeButton = (Button) findViewById(R.id.btn_exchange);
		quantityInput = (EditText) findViewById(R.id.ed_name);
		phoneInput = (EditText) findViewById(R.id.ed_phone);
		nameInput = (EditText) findViewById(R.id.ed_real_name);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("兑换品详情");
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new ScoreExchangeCloseListener(ScoreExchange.this));

		/** 获取 Intent 中传过来的数据 */
		productId = intent.getStringExtra("s_pro_id");
		productName = intent.getStringExtra("s_pro_name");
		score = intent.getStringExtra("s_score");
		description = intent.getStringExtra("s_pro_des");
		picUrl = intent.getStringExtra("s_pro_pic");

		/** 设置领取个数 */
		countView = (TextView) findViewById(R.id.tv_count);
		increaseButton = (TextView) findViewById(R.id.tv_increase);
		decreaseButton = (TextView) findViewById(R.id.tv_decrease);

		increaseButton.setOnClickListener(ScoreExchange.this);
		decreaseButton.setOnClickListener(ScoreExchange.this);

		/** 显示图片 */
		productImage = (ImageView) findViewById(R.id.iv_goods_pic);
		// The image is loaded asynchronously through the shared loader, with this activity's
		// listener receiving load events.
		App.imageLoader.displayImage(picUrl, productImage, new ScoreImageLoadingListener(ScoreExchange.this));

		/* 显示名称 */
		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText(productName);

		/* 显示积分 */
		scoreView = (TextView) findViewById(R.id.tv_score);
		scoreView.setText(score);

		/* 显示描述 */
		descView = (TextView) findViewById(R.id.tv_description);
		descView.setText(description);

		/* 判断积分是否可以兑换-不能兑换按钮禁用 */
		int myScore = Integer.parseInt(PreferenceUtils.getValue(getBaseContext(), "C_SCORE"));
		int goodsScore = Integer.parseInt(score);
		// Equal scores count as enough, so a user with exactly the product score can exchange.
		if (myScore >= goodsScore) {
			exchangeLayout.setVisibility(View.VISIBLE);
			exchangeButton.setEnabled(true);
			exchangeButton.setText("立即兑换");
			exchangeButton.setOnClickListener(new ScoreExchangeSubmitListener(this));
		} else {
			exchangeLayout.setVisibility(View.GONE);
			exchangeButton.setEnabled(false);
			exchangeButton.setText("您还需" + (goodsScore - myScore) + "积分获取此商品");
		}
	}

	protected void showConfirmDialog(String productId) {
		// The first call builds and configures the dialog; later calls reuse it and call show().
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this, productId);
			confirmDialog.hideTitle();
			confirmDialog.setContent("确认兑换此商品吗？");
			confirmDialog.setNegativeButton(new ScoreExchangeDismissListener(ScoreExchange.this));
			confirmDialog.setPositiveButton(new ScoreExchangeConfirmListener(ScoreExchange.this));
		} else {
			confirmDialog.show();
		}
	}

	@Override
	public void endNetWork(Message2 msg) {
		// 结束网络请求
		switch (msg.type) {
		case 8012:
			ExchangeIntegraResult etr = (ExchangeIntegraResult) msg.payload;
			String result = etr.getResult();
			// Only "0000" is handled; any other result leaves the screen open with no message.
			if (result.equals("0000")) {
				ToastUtils.showLongToast(getBaseContext(), "兑换成功，我们将尽快为你寄出");
				// Both score values from the reply overwrite the stored ones, so the next screen
				// opened reads the updated points.
				PreferenceUtils.setValue(getBaseContext(), "A_SCORE", etr.getUser().getA_score());
				PreferenceUtils.setValue(getBaseContext(), "C_SCORE", etr.getUser().getC_score());
				this.finish();
			}
			break;
		}
	}

	/* ========================================================= */
	/* TextView的事件监听器，TextView的内容加减 */
	@Override
	public void onClick(View v) {
		int count;
		switch (v.getId()) {
		case R.id.tv_increase:
			// The count is read back from the TextView text rather than a field, so the displayed
			// number is the only state.
			count = Integer.parseInt(countView.getText().toString());
			// The upper bound is 9, e.g. a tap at 9 leaves it at 9.
			if (count < 9) {
				count++;
				countView.setText(count + "");
			}
			break;
		case R.id.tv_decrease:
			count = Integer.parseInt(countView.getText().toString());
			// The lower bound is 1, so the quantity never reaches zero.
			if (count > 1) {
				count--;
				countView.setText(count + "");
			}
			break;
		}
	}

	/* 友盟统计 */
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking for analytics, ended in onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

}

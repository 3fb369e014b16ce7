/*
 * Withdrawal screen that prefills bank details saved from an earlier withdrawal and shows the
 * balance passed in the CASH_KEY extra. On submit it validates the form and sends a signed request
 * with service code 8045. When the 8045 reply succeeds, the shown balance is reduced by the
 * amount, any server message is toasted and the screen closes.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.BaseResponse;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.InputFormatUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.EditTextWithClear;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class WithdrawCashActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	private final String TAG = "WithdrawCashActivity";
	@ViewInject(R.id.balance)
	TextView balanceView;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.backIcon)
	ImageView backIcon;
	@ViewInject(R.id.bank_name_edit)
	EditText bankNameEdit;
	@ViewInject(R.id.bank_branch_edit)
	EditText bankBranchEdit;
	@ViewInject(R.id.bank_card_edit)
	EditTextWithClear bankCardEdit;
	@ViewInject(R.id.account_name_edit)
	EditText accountNameEdit;
	@ViewInject(R.id.amount_edit)
	EditText amountEdit;
	@ViewInject(R.id.withdraw_button)
	Button submitButton;
	private String userId;
	private String serviceCode;
	private String dateTime;
	private String appVersion;
	private String token;
	private String sign;
	private String withdrawType;
	private String payType;
	/**
	 * Holds the last validated amount, which endNetWork reads again, so it must not change between
	 * sending the request and receiving the reply.
	 */
	private int amount;
	private Context context;
	private String cashExtra;

	@Override
	public int getLayoutId() {
		return R.layout.withdraw_cash;
	}

	@Override
	public void initView() {
		context = this;
		AppManager.getAppManager().addActivity(this);
		// Injection fills the @ViewInject fields, so it must come before every use of them below.
		ViewUtils.inject(this);
		InputFormatUtils.bankCardNumAddSpace(bankCardEdit);
		bankNameEdit.setText(PreferenceUtils.getValue(context, "BANK_NAME"));
		bankBranchEdit.setText(PreferenceUtils.getValue(context, "BANK_BREACH"));
		bankCardEdit.setText(PreferenceUtils.getValue(context, "BANK_NUM"));
		accountNameEdit.setText(PreferenceUtils.getValue(context, "BANK_PEOPLE"));
		// This code must match the case in endNetWork, which picks the reply by message.type 8045.
		serviceCode = "8045";
		appVersion = AppUtils.getVersion(this);
		token = PreferenceUtils.getValue(this, "TOKEN");
		userId = PreferenceUtils.getValue(this, "USER_ID");
		withdrawType = "1";
		payType = "1";
		// Without a non-empty CASH_KEY extra, the balance keeps whatever text the layout gives it.
		cashExtra = getIntent().getStringExtra("CASH_KEY");
		if (!TextUtils.isEmpty(cashExtra)) {
			balanceView.setText(cashExtra);
		}
		titleView.setText("提现");
		backIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void submitWithdraw() {
		String amountValue = amountEdit.getText().toString();
		String bankName = bankNameEdit.getText().toString();
		String bankBranch = bankBranchEdit.getText().toString();
		String bankCardNum = bankCardEdit.getText().toString();
		String accountName = accountNameEdit.getText().toString();
		// Fields are checked in screen order and only the first empty one is reported; an empty
		// amount gets the same multiple-of-50 message as a wrong one.
		if (TextUtils.isEmpty(bankName)) {
			ToastUtils.showShortToast(this, "请输入开户银行名称");
		} else if (TextUtils.isEmpty(bankBranch)) {
			ToastUtils.showShortToast(this, "请输入开户支行名称");
		} else if (TextUtils.isEmpty(bankCardNum)) {
			ToastUtils.showShortToast(this, "请输入银行卡号");
		} else if (TextUtils.isEmpty(accountName)) {
			ToastUtils.showShortToast(this, "请输入账户姓名");
		} else if (TextUtils.isEmpty(amountValue)) {
			ToastUtils.showShortToast(this, "提现金额必须为50的整数倍");
		} else {
			try {
				amount = Integer.parseInt(amountValue);
			} catch (NumberFormatException e) {
				ToastUtils.showShortToast(this, "提现金额必须为50的整数倍");
				return;
			}
			// Amounts must be positive multiples of 50: 150 passes, while 120 and 0 fail; text
			// like 12.5 has already failed parsing above.
			if (!(amount >= 50 && amount % 50 == 0)) {
				ToastUtils.showShortToast(this, "提现金额必须为50的整数倍");
			} else {
				String balanceValue = balanceView.getText().toString();
				// The shown balance is parsed as a float: with 200.5 shown, 200 leaves 0.5 and
				// passes, while 250 leaves -49.5 and is refused.
				if (Float.parseFloat(balanceValue) - amount < 0) {
					ToastUtils.showShortToast(this, "余额不足，无法提现");
				} else {
					// Details are saved before the request is sent, so they prefill the form next
					// time even if the request fails.
					PreferenceUtils.setValue(context, "BANK_BREACH", bankBranch);
					PreferenceUtils.setValue(context, "BANK_NAME", bankName);
					PreferenceUtils.setValue(context, "BANK_NUM", bankCardNum);
					PreferenceUtils.setValue(context, "BANK_PEOPLE", accountName);
					Date dateTime1 = new Date();
					dateTime = ApiConfig.millisecondFormat.format(dateTime1)
							.toString();
					// Request signature: MD5 of service code, time, token and the app key
					sign = Md5Utils.MD5Encode(serviceCode + dateTime + token
							+ getResources().getString(R.string.key));
					Message2 message = ApiRequests2.withdrawCash(serviceCode,
							dateTime, appVersion, token, sign, userId,
							withdrawType, payType, String.valueOf(amount),
							bankName, bankBranch, bankCardNum, accountName);
					this.startNetWork(message);
				}
			}
		}
	}

	@Override
	public void endNetWork(Message2 message) {
		switch (message.type) {
		case 8045:
			if (!message.failed) {
				// Only the displayed text changes: with 200.5 shown and 150 withdrawn, 50.5 is
				// passed to NetworkUtils.formatNumber with 2 as the second argument.
				balanceView.setText(String.valueOf(NetworkUtils.formatNumber(
						Double.parseDouble(balanceView.getText().toString())
								- amount, 2)));
				BaseResponse response = (BaseResponse) message.payload;
				String msg = response.getMessage();
				if (!TextUtils.isEmpty(msg)) {
					ToastUtils.showShortToast(this, msg);
				}
				
				// On success the screen closes even without a server message; a failed reply
				// leaves it open with its inputs intact.
				finish();
			}
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes hide the soft keyboard of the focused view; with no focus
		// or no window token, nothing is hidden and false is returned.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View view = getCurrentFocus();
			if (view == null || view.getWindowToken() == null) {
				return false;
			}
			return imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIcon:
			finish();
			break;
		case R.id.withdraw_button:
			submitWithdraw();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics pages are tracked under TAG, with start and end paired across onResume and
		// onPause.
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

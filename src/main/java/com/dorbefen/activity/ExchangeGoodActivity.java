/*
 * Collects shipping details for exchanging a points good and asks the user to confirm. initView
 * reads the Serializable "good" extra and wires the back, minus, plus and submit clicks. Submit
 * checks the address, phone and name in that order and stops with a toast at the first failure,
 * then shows a confirm dialog whose buttons go to DismissClickListener and ExchangeClickListener.
 * endNetWork handles reply type 8012; on result "0000" it stores the new scores and closes the
 * screen.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.ExchangeIntegraResult;
import com.dorbefen.bean.Response_GrabShopListBycClass_Good;
import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ConfirmDialog;

public class ExchangeGoodActivity extends NetworkBaseActivity implements
		OnClickListener {

	@ViewInject(R.id.backButton)
	ImageView backButton;
	@ViewInject(R.id.titleView)
	TextView titleView;
	@ViewInject(R.id.nameEdit)
	EditText nameEdit;
	@ViewInject(R.id.phoneEdit)
	EditText phoneEdit;
	@ViewInject(R.id.addressEdit)
	EditText addressEdit;
	@ViewInject(R.id.quantityView)
	TextView quantityView;
	@ViewInject(R.id.minusView)
	TextView minusView;
	@ViewInject(R.id.plusView)
	TextView plusView;
	@ViewInject(R.id.submitButton)
	Button submitButton;
	/**
	 * The good being exchanged, taken from the "good" intent extra in initView.
	 */
	Response_GrabShopListBycClass_Good good;
	String address;
	String name;
	String phone;
	ConfirmDialog confirmDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_exchange_good;
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		good = (Response_GrabShopListBycClass_Good) getIntent()
				.getSerializableExtra("good");
		titleView.setText("收货信息");
		backButton.setOnClickListener(this);
		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.minusView:
			// The quantity lives only as the text of quantityView and is parsed from it on each
			// click, so that view must always hold an integer.
			int quantity = Integer.parseInt(quantityView.getText().toString());
			if (quantity > 1) {
				--quantity;
				quantityView.setText(quantity + "");
			}
			break;
		case R.id.plusView:
			int quantity2 = Integer.parseInt(quantityView.getText().toString());
			// The quantity stays between 1 and 9: plus does nothing at "9", and minus does nothing
			// at "1".
			if (quantity2 < 9) {
				++quantity2;
				quantityView.setText(quantity2 + "");
			}
			break;
		case R.id.submitButton:

			address = addressEdit.getText().toString();
			name = nameEdit.getText().toString();
			phone = phoneEdit.getText().toString();

			if (TextUtils.isEmpty(address)) {
				ToastUtils.showShortToast(this, "请输入收货地址");
				return;
			}
			// The phone is checked with NetworkUtils.isMobileNO before the name is checked, so a
			// bad phone is reported first.
			if (!NetworkUtils.isMobileNO(phone)) {
				ToastUtils.showShortToast(this, "请输入正确的联系电话");
				return;
			}
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showShortToast(this, "请输入联系人姓名");
				return;
			}

			showConfirmDialog(null);
			
			break;
		}
	}

	protected void showConfirmDialog(String message) {
		// The dialog is built once and kept; later calls take the else branch and show the same
		// instance.
		if (confirmDialog ==null) {
			confirmDialog = new ConfirmDialog(this, message);
			confirmDialog.hideTitle();
			confirmDialog.setContent("确认兑换此商品吗？");
			confirmDialog.setNegativeButton(new DismissClickListener(
					this));
			confirmDialog
					.setPositiveButton(new ExchangeClickListener(this));
		}else{
			confirmDialog.show();
		}
	}

	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		case 8012:
			ExchangeIntegraResult result = (ExchangeIntegraResult) msg.payload;
			// Any other result code leaves the screen open and shows no toast.
			if (result.getResult().equals("0000")) {
				ToastUtils.showLongToast(getBaseContext(), "兑换成功，我们将尽快为你寄出");
				// A_SCORE and C_SCORE are the keys HisGoodsList reads for its score views.
				PreferenceUtils.setValue(getBaseContext(), "A_SCORE", result.getUser().getA_score());
				PreferenceUtils.setValue(getBaseContext(), "C_SCORE", result.getUser().getC_score());
				finish();
			}
			break;

		default:
			break;
		}
		
	}
}

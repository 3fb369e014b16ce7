/*
 * Validates the delivery details typed for an exchange and opens the confirm dialog only when they
 * pass.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorbefen.utils.NetworkUtils;
import com.dorbefen.utils.ToastUtils;

class ScoreExchangeSubmitListener implements View.OnClickListener {
	
	final ScoreExchange activity;
	
	ScoreExchangeSubmitListener(ScoreExchange activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The three inputs go into productCode, productSpec and productUnit, which the confirm
		// step later sends. Checks run in order (address, phone number, contact name), and only
		// the first failure is shown.
		activity.productCode = activity.quantityInput.getText().toString();
		activity.productSpec = activity.nameInput.getText().toString();
		activity.productUnit = activity.phoneInput.getText().toString();
		if (TextUtils.isEmpty(activity.productCode)) {
			ToastUtils.showShortToast(activity, "请输入收货地址");
		} else if (!NetworkUtils.isMobileNO(activity.productUnit)) {
			ToastUtils.showShortToast(activity, "请输入正确的联系电话");
		} else if (TextUtils.isEmpty(activity.productSpec)) {
			ToastUtils.showShortToast(activity, "请输入联系人姓名");
		} else {
			activity.showConfirmDialog(null);
		}
	}
	
}

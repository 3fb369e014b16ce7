/*
 * Reacts to edits of the insured-amount field in DeliverGoodsSecondActivity by storing the amount.
 * When the amount is a whole number from 1000 to 295000 inclusive and a distance is known, it asks
 * the activity to recompute the price with all its current fields.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorbefen.utils.ToastUtils;

/**
 * 保价金额输入框监听
 */
class AmountTextWatcher implements TextWatcher {

	final DeliverGoodsSecondActivity activity;

	AmountTextWatcher(DeliverGoodsSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An empty field stores "0" when guaranteeFlag is "1" and null otherwise; a non-empty
		// amount is stored before any range check, so out-of-range text is still kept in
		// guaranteeAmount.
		if (TextUtils.isEmpty(activity.guaranteeEdit.getText().toString().trim())) {
			if (activity.guaranteeFlag.equals("1")) {
				activity.guaranteeAmount = "0";
			} else {
				activity.guaranteeAmount = null;
			}
		} else {
			activity.guaranteeAmount = activity.guaranteeEdit.getText().toString().trim();
			activity.guaranteeHintLayout.setVisibility(View.VISIBLE);
		}
		String amountText = activity.guaranteeEdit.getText().toString().trim();
		if (amountText.length() > 0) {
			int amount;
			try {
				// Text that is not a plain int, such as "1500.5", ends the method silently, with
				// no toast and no price request.
				amount = Integer.parseInt(amountText);
			} catch (NumberFormatException e) {
				return;
			}
			// Bounds are inclusive: 999 shows the minimum toast, 1000 and 295000 go on to pricing,
			// and 295001 shows the maximum toast.
			if (amount < 1000) {
				ToastUtils.showShortToast(activity.context, "不得低于最低可保金额1000");
			} else if (amount > 295000) {
				ToastUtils.showShortToast(activity.context, "不得大于最大可保金额295000");
			} else {
				if (!TextUtils.isEmpty(activity.distance)) {
					activity.requestCalculatePrice(activity.context, activity.calcPriceCode, activity.timeStamp, activity.userId,
							activity.cityCode, activity.vehicleId, activity.distance, activity.pickupFlag, activity.urgentFlag, activity.guaranteeFlag,
							activity.guaranteeAmount, activity.token, activity.calcPriceSign, activity.couponId, activity.extraCharge,activity.extraChargeFlag);
				} else {
					ToastUtils.showShortToast(activity.context, "请输入发货地址和收获地址");
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

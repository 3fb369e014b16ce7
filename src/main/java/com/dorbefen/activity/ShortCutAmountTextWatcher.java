/*
 * Re-prices a quick order when the insured amount changes. It sets supportValue from insureInput
 * and checks that the amount is between 1000 and 295000 and that a distance is known. If so, it
 * turns insurance on and calls requestCalculatePrice with the parameters the activity has stored.
 */
package com.dorbefen.activity;

import java.math.BigInteger;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorbefen.utils.ToastUtils;

/**
 * 输入保单后重新计价
 * */
class ShortCutAmountTextWatcher implements TextWatcher {

	final ShortCutSecondActivity activity;

	ShortCutAmountTextWatcher(ShortCutSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String input = activity.insureInput.getText().toString().trim();
		// An empty box means amount "0" if insurance was already on, or no amount (null) if it was
		// off.
		if (TextUtils.isEmpty(input)) {
			if (activity.isSupport.equals("1")) {
				activity.supportValue = "0";
			} else {
				activity.supportValue = null;
			}
		} else {
			activity.supportValue = activity.insureInput.getText().toString()
					.trim();
		}
		// Nothing is checked or sent when s is empty or the amount is null. Example: "500" shows
		// the minimum toast; "2000" with a distance sets isSupport to "1" and re-prices.
		if (s.length() > 0 && activity.supportValue != null) {
			// BigInteger keeps long digit strings from overflowing. Both bounds pass: 1000 and
			// 295000 reach the price request.
			if (new BigInteger(activity.supportValue).compareTo(BigInteger.valueOf(1000)) < 0) {
				// 提示用户不得低于最低可保金额1000
				ToastUtils.showShortToast(activity.context, "不得低于最低可保金额1000");
			} else if (new BigInteger(activity.supportValue).compareTo(BigInteger.valueOf(295000)) > 0) {
				// 提示用户不得大于最大可保金额295000
				ToastUtils.showShortToast(activity.context, "不得大于最大可保金额295000");
			} else if (TextUtils.isEmpty(activity.distance)) {
				ToastUtils.showShortToast(activity.context, "请输入发货地址和收获地址");
			} else {
				activity.isSupport = "1";

				activity.requestCalculatePrice(activity.context,
						activity.priceApiCode, activity.timeStamp,
						activity.userId, activity.cityCode,
						activity.vehicleId, activity.distance,
						activity.dispatch, activity.withCar, activity.isSupport,
						activity.supportValue, activity.token,
						activity.priceSign, activity.couponId,
						activity.senderId, activity.payMode);

			}
		}
	}
}

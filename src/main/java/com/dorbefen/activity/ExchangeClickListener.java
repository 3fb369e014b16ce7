/*
 * Handles the exchange confirm button in ExchangeGoodActivity. It checks the stored score against
 * the order's cost, then builds a signed score-exchange request, hands it to the activity and
 * closes the confirm dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;

class ExchangeClickListener implements View.OnClickListener {

	final ExchangeGoodActivity activity;

	ExchangeClickListener(ExchangeGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int num = Integer.parseInt(activity.quantityView.getText().toString()); // 商品数量

		// Cost is the per-item score times the quantity, e.g. 500 × 3 = 1500; with a stored
		// C_SCORE of 1400 the toast shows and no request is sent.
		if (Integer.parseInt(PreferenceUtils.getValue(activity.getBaseContext(), "C_SCORE")) < Integer.parseInt(activity.good.getScore()) * num) {
			ToastUtils.showShortToast(activity, "积分不足，无法兑换");
		} else {
			// 调用兑换接口
			String sJsonCode = "8012";
			String sTimeStamp = TimeUtils.getTimeStamp();
			String sUserId = PreferenceUtils.getValue(activity.getBaseContext(), "USER_ID");
			String sArgType = "1";
			String sClientType = "021";
			String sProId = activity.good.getPro_id();
			String sName = activity.name;
			String sPhone = activity.phone;
			String sAdd = activity.address;
			String sVersion = AppUtils.getVersion(activity.getBaseContext());
			String sToken = PreferenceUtils.getValue(activity.getBaseContext(), "TOKEN");
			String sPrivateKey = activity.getResources().getString(R.string.privateKey);
			// The MD5 input joins code, timestamp, token and private key in this order with no
			// separators; changing the order changes the signature.
			String inputStr = sJsonCode + sTimeStamp + sToken + sPrivateKey;
			String sInputStr = Md5Utils.MD5Encode(inputStr);
			activity.startNetWork(ApiRequests2.GetScoreExchangeAPI(sJsonCode, sTimeStamp, sUserId, sArgType,
					sClientType, sProId, sName, sPhone, sAdd, sVersion,	sToken, sInputStr, String.valueOf(num)));
			// The dialog closes only on the request path; when the score is too low it stays open.
			activity.confirmDialog.dismiss();
		}
	}
}

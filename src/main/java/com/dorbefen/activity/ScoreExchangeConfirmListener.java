/*
 * Confirms a score exchange by checking that the stored balance covers the order, then signing and
 * sending the exchange request and closing the confirm dialog.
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

class ScoreExchangeConfirmListener implements View.OnClickListener {
	
	final ScoreExchange activity;
	
	ScoreExchangeConfirmListener(ScoreExchange activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The quantity, the balance (C_SCORE) and the unit score are parsed as ints, so a blank or
		// non-numeric value throws here. For example, a unit score of 50 times 3 items needs a
		// balance of at least 150, and a balance of 149 shows the not-enough-score toast.
		int productNum = Integer.parseInt(activity.countView.getText().toString());
		if (Integer.parseInt(PreferenceUtils.getValue(activity.getBaseContext(),
				"C_SCORE")) < Integer.parseInt(activity.score) * productNum) {
			ToastUtils.showShortToast(activity, "积分不足，无法兑换");
		} else {
			String timeStamp = TimeUtils.getTimeStamp();
			String userId = PreferenceUtils.getValue(activity.getBaseContext(), "USER_ID");
			String proId = activity.productId;
			String appVersion = AppUtils.getVersion(activity.getBaseContext());
			String token = PreferenceUtils.getValue(activity.getBaseContext(), "TOKEN");
			String salt = activity.getResources().getString(R.string.sign_salt);
			// The signature is the MD5 of "8012" + timestamp + token + salt, the same pattern the
			// cancel requests use with "8016".
			String sign = Md5Utils.MD5Encode(new StringBuilder(String.valueOf("8012")).append(timeStamp)
					.append(token).append(salt).toString());
			activity.startNetWork(ApiRequests2.GetScoreExchangeAPI("8012", timeStamp, userId,
					"1", "021", proId, activity.productSpec, activity.productUnit,
					activity.productCode, appVersion, token, sign, new StringBuilder(
							String.valueOf(productNum)).toString()));
			activity.confirmDialog.dismiss();
		}
	}
	
}

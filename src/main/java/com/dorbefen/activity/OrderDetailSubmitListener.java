/*
 * Confirms cancelling an order by signing a cancel request, sending it through the activity and
 * then closing the dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.TimeUtils;

class OrderDetailSubmitListener implements View.OnClickListener {
	
	final OrderDetailActivity activity;
	
	OrderDetailSubmitListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The timestamp and signature are kept on the activity, and the same timestamp is sent
		// with the request. The signature is the MD5 of "8016" + timestamp + token + salt.
		activity.timeStamp = TimeUtils.getTimeStamp();
		activity.reserved = Md5Utils.MD5Encode(new StringBuilder(
				String.valueOf("8016")).append(activity.timeStamp).append(activity.token).append(activity.signSalt)
				.toString());
		activity.requestCancelOrder("8016", activity.timeStamp, activity.userId,
				activity.userType, activity.orderId, activity.appVersion, activity.token, activity.reserved);
		activity.cancelDialog.dismiss();
	}
	
}

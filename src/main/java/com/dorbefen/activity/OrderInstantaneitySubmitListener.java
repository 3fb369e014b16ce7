/*
 * Confirms cancelling the live order by sending a signed cancel request through the activity and
 * then closing the dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.TimeUtils;

class OrderInstantaneitySubmitListener implements View.OnClickListener {
	
	final OrderInstantaneityActivity activity;
	
	OrderInstantaneitySubmitListener(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The timestamp and the MD5 signature ("8016" + timestamp + token + salt) stay local here,
		// and the activity's client type fills the user type slot of the request.
		String timeStamp = TimeUtils.getTimeStamp();
		String reserved = Md5Utils.MD5Encode(new StringBuilder(String.valueOf("8016")).append(timeStamp)
				.append(activity.token).append(activity.signSalt).toString());
		activity.requestCancelOrder("8016", timeStamp, activity.userId,
				activity.clientType, activity.orderId, activity.appVersion, activity.token, reserved);
		activity.dialog.dismiss();
	}
	
}

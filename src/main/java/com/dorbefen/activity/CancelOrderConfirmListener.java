/*
 * Confirms order cancellation in WaitForOrderActivity: on click it builds a request signed with
 * API code 8016, hands it to the activity's requestCancelOrder and then closes the cancel dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.R;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;

//是否确认取消订单 点击取消
class CancelOrderConfirmListener implements View.OnClickListener {
	final WaitForOrderActivity activity;
	
	
	
	CancelOrderConfirmListener(WaitForOrderActivity activity) {
		this.activity = activity;
	}

	

	@Override
	public void onClick(View v) {
		// 转换时间戳
		String timeStamp = TimeUtils.getTimeStamp();
		// 获取用户id
		String userId = PreferenceUtils.getValue(activity.context, "USER_ID");
		// 获取版本号
		String version = AppUtils.getVersion(activity.context);
		// 从sharedpreference中获取token
		String token = PreferenceUtils.getValue(activity.context,"TOKEN");
		// The sign is the MD5 of "8016" + timestamp + token + this key, so the code passed to
		// requestCancelOrder must stay the same as the one hashed here.
		String md5key = activity.getString(R.string.MD5key);
		// 组合上述的参数
		String string = "8016" + timeStamp + token + md5key;
		// MD5编码
		String sign = Md5Utils.MD5Encode(string);

		activity.requestCancelOrder("8016", timeStamp, userId,
				"1", activity.orderId, version, token, sign);
		// This is the same cancelDialog that KeepOrderListener closes without sending anything.
		activity.cancelDialog.dismiss();

	}

}

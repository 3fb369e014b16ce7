/*
 * Confirm button of WriteMessage's exchange dialog. It gathers the user, product and contact
 * fields, signs the request with API code 8012, passes it to submitExchange and closes the confirm
 * dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.R;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;

//确认兑换，提交请求
class SendMessageClickListener implements View.OnClickListener {
	
	final WriteMessage activity;
	
	
	
	SendMessageClickListener(WriteMessage activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String timeStamp = TimeUtils.getTimeStamp();
		String userId = PreferenceUtils.getValue(activity.getBaseContext(), "USER_ID");
		// receiver, mobileNo and address are the values WriteMessageSubmitListener saved, so that listener
		// must run first.
		String driverId = activity.proId;
		String taskContect = activity.receiver;
		String taskPhone = activity.mobileNo;
		String remarks = activity.address;
		// 获取版本号
		String version = AppUtils.getVersion(activity.getBaseContext());
		String token = PreferenceUtils.getValue(activity.getBaseContext(), "TOKEN");
		// The sign is the MD5 of "8012" + timestamp + token + this key. The same code is the first
		// argument to submitExchange, so both must change together.
		String md5key = activity.getResources().getString(R.string.MD5key);
		// 组合上述的参数
		String string = "8012" + timeStamp + token + md5key;
		// MD5编码
		String sign = Md5Utils.MD5Encode(string);

		activity.submitExchange("8012", timeStamp, userId, "1",
				"021", driverId, taskContect,
				taskPhone, remarks, version, token, sign);
		// This is the same confirmDialog that WriteMessageDismissListener closes without sending.
		activity.confirmDialog.dismiss();
		
		
	}
}

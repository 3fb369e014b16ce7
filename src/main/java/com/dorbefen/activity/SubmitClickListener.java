/*
 * Sends Feedback's text when the submit view is clicked. An empty box is rejected; otherwise it
 * builds a timestamp and an MD5 signature and calls submitFeedback.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorbefen.R;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;

import java.util.Date;

class SubmitClickListener implements View.OnClickListener {

	final Feedback activity;

	SubmitClickListener(Feedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checks the untrimmed text, so whitespace-only input is not rejected.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			ToastUtils.showShortToast(activity.getBaseContext(), "意见不能为空,请重新输入");
		} else {
			Date date = new Date();
			String sTimeStamp = ApiConfig.millisecondFormat.format(date).toString();
			String sJsonCode = "8028";
			String sUserId = PreferenceUtils.getValue(activity.getBaseContext(), "USER_ID");
			// The privateKey2 resource is sent as sCContents, separate from the content the user
			// typed.
			String sCContents = activity.getResources().getString(R.string.privateKey2);
			String sContents = activity.contentEdit.getText().toString();
			String sToken = PreferenceUtils.getValue(activity.getBaseContext(), "TOKEN");
			String sVersion = AppUtils.getVersion(activity.getBaseContext());
			String privateKey = activity.getResources().getString(R.string.privateKey);
			// The signature input is code, timestamp, token and privateKey concatenated in this
			// order, the same layout as the score-exchange request.
			String randStr = sJsonCode + sTimeStamp + sToken + privateKey;
			String sInputStr = Md5Utils.MD5Encode(randStr);
			activity.submitFeedback(sJsonCode, sTimeStamp, sUserId, sCContents, 
					sContents, sVersion, sToken, sInputStr);
		}
	}
}

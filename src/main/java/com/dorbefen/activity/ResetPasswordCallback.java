/*
 * Handles the reply to a new-password submission. It parses the reply as Response_Verify, shows
 * the server message and finishes FindPasswordVerifyActivity only on result "0000"; a network
 * failure logs and shows the error text.
 */
package com.dorbefen.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.bean.Response_Verify;
import com.dorbefen.utils.JsonUtils;
import com.dorbefen.utils.ToastUtils;

class ResetPasswordCallback extends RequestCallBack<String> {
	final FindPasswordVerifyActivity activity;

	ResetPasswordCallback(FindPasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.e("提交新密码---------" + responseInfo.result.toString());
		Response_Verify rv = JsonUtils.JsonToBean(Response_Verify.class, responseInfo.result.toString());
		ToastUtils.showShortToast(activity.getBaseContext(), rv.getMessage());
		// 获取密码成功
		if (rv.getResult().equals("0000")) {
			// Any other result code keeps the activity open.
			activity.finish();
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// 提交新密码失败
		LogUtils.e("提交新密码失败---------" + arg1);
		ToastUtils.showShortToast(activity.getBaseContext(), arg1);
	}
}

package com.dorbefen.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.bean.Response_Verify;
import com.dorbefen.utils.JsonUtils;
import com.dorbefen.utils.ToastUtils;

// 重新获取验证码回调方法
class VerifyCallback extends RequestCallBack<String> {
	final FindPasswordVerifyActivity activity;

	VerifyCallback(FindPasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.e(responseInfo.result.toString());
		Response_Verify rv = JsonUtils.JsonToBean(Response_Verify.class, responseInfo.result.toString());
		// Only result "0000" starts a 60-second countdown that ticks every second. The server
		// message is shown either way, and a network failure shows its error.
		if (rv.getResult().equals("0000")) {
			activity.verifyHelper = new CodeCountDownTimer(activity,
					60000, 1000);
			activity.verifyHelper.start();
		}
		ToastUtils.showShortToast(activity.getBaseContext(), rv.getMessage());
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ToastUtils.showShortToast(activity.getBaseContext(), arg1);
	}
}

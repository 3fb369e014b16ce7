/*
 * Turns the Messages posted by NetRequestManager and ResultCallback into UI effects on the
 * handler's thread. The what code picks the branch: 200 checks the parsed result code, 404 shows
 * the prepared failure message, -1 the no-network toast, and anything else a generic error. Only a
 * 200 with result 0000 reaches the listener, and result 8888 logs the user out and opens the login
 * screen.
 */
package com.dorbefen.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorbefen.R;
import com.dorbefen.activity.LoginActivity;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.BaseResponse;

class ResponseHandler extends Handler {
    final NetRequestManager owner;

    ResponseHandler(NetRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a Message2 in obj are dropped before any dialog handling.
        Message2 request = (Message2) msg.obj;
        if (request == null) {
            return;
        }

        // For requests that asked for the dialog, it is dismissed on every outcome, before any
        // toast.
        if (request.enabled) {
            if (owner.netDialog != null && owner.netDialog.isShowing()) {
                owner.netDialog.dismiss();
            }
        }
        if (msg.what == 200) {// 访问成功
            BaseResponse response = (BaseResponse) request.payload;
            if (response == null) {
                ToastUtils.showShortToast(owner.context, owner.context.getResources().getString(R.string.tips_error_null));
            } else {
                // Result codes are compared as strings, and a null result falls through to the
                // error branch.
                if (response.getResult() != null
                        && response.getResult().equals("0000")) {
                    owner.listener.endNetWork(request);
                } else if (response.getResult() != null
                        && response.getResult().equals("8888")) {
                    ToastUtils.showShortToast(owner.context,
                            owner.context.getResources().getString(
                                    R.string.login_out_tips));
                    // 退出登录
                    PreferenceUtils.clearUserInfo(owner.context);
                    Intent intent = new Intent(owner.context,
                            LoginActivity.class);
                    // NEW_TASK lets the start succeed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(intent);
                } else {
                    String message = response.getMessage();
                    if (response.getMessage() != null) {
                        ToastUtils.showShortToast(owner.context, message);
                    } else {
                        ToastUtils
                                .showShortToast(
                                        owner.context,
                                        owner.context.getResources().getString(
                                                R.string.tips_error_null));
                    }
                    // failed is set only here; the listener is not called in this case, nor for
                    // 404 or -1.
                    request.failed = true;
                }
            }
        } else if (msg.what == 404) {// 访问失败
            // Here payload holds the result-9999 body built by ResultCallback.onFailure.
            BaseResponse response = (BaseResponse) request.payload;
            if (response == null) {
                ToastUtils.showShortToast(owner.context, owner.context.getResources().getString(R.string.tips_error_null));
            } else {
                String message = response.getMessage();
                if (response.getMessage() != null) {
                    ToastUtils.showShortToast(owner.context, message);
                } else {
                    ToastUtils.showShortToast(owner.context,
                            owner.context.getResources().getString(
                                    R.string.tips_error_null));
                }
            }
        } else if (msg.what == -1) {// 无网络连接
            // At -1 the request never left the device, so there is no payload to read.
            ToastUtils.showShortToast(owner.context, owner.context.getResources().getString(R.string.tips_error_no_network));

        } else {// 其他情况
            ToastUtils.showShortToast(owner.context, owner.context.getResources().getString(R.string.tips_error_null));

        }
    }
}

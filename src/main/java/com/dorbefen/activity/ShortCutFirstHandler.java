/*
 * Handles messages for the shortcut screen. Code 1 reports that fetching the distance failed: if
 * the loading dialog is still showing, it is dismissed and a retry toast is shown; if the dialog
 * is already closed, nothing happens. Every code then reaches the base Handler.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;

import com.dorbefen.utils.ToastUtils;

class ShortCutFirstHandler extends Handler {
    final ShortCutFirstActivity activity;

    ShortCutFirstHandler(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    ToastUtils.showShortToast(activity.context, "获取距离失败，请重试");
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

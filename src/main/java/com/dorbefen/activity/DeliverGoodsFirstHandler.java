/*
 * Handles messages for the first delivery screen. Message 1 closes a showing loading dialog and
 * toasts a retry hint about failing to get the distance. The toast only appears if the dialog was
 * still showing.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;

import com.dorbefen.utils.ToastUtils;

class DeliverGoodsFirstHandler extends Handler {
    final DeliverGoodsFirstActivity activity;

    DeliverGoodsFirstHandler(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        this.activity = deliverGoodsFirstActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1 :
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                    ToastUtils.showShortToast(this.activity.context, "获取距离失败，请重试");
                }
            // Case 1 has no break, so it also falls through to the base handler.
            default :
                super.handleMessage(message);
        }
    }
}

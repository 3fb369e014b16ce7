/*
 * Long-press handler for an address row, behaving like ShortCutAddressLongClickListener. The first
 * row in receiverContainer only shows a toast and consumes the press. Any other row is stored as
 * contentView, the delete dialog opens, and the method returns false.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.utils.ToastUtils;

/**
 * 地址长按事件
 */
class ShortCutRemoveAddressLongClickListener implements View.OnLongClickListener {
    final ShortCutFirstActivity activity;

    private final View view;

    ShortCutRemoveAddressLongClickListener(ShortCutFirstActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // Set before showDeleteDialog so the remove listener knows which row to delete.
        activity.contentView = view;
        int index = activity.receiverContainer.indexOfChild(activity.contentView);
        boolean result = true;
        if (index == 0) {
            result = true;
            ToastUtils.showShortToast(activity, "至少要有一个收货地址");
        } else {
            result = false;
            activity.showDeleteDialog(null);
        }
        return result;
    }
}

/*
 * Long-press handler for a receiver-address row. It records the row as activity.contentView and
 * looks up its position in receiverContainer. The first row cannot be removed, so a toast is shown
 * and true consumes the press; any other row opens the delete dialog and returns false.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.utils.ToastUtils;

/**
 * 收货地址长按事件
 */
class ShortCutAddressLongClickListener implements View.OnLongClickListener {
    final ShortCutFirstActivity activity;

    private final View view;

    ShortCutAddressLongClickListener(ShortCutFirstActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // contentView must be set before showDeleteDialog, because
        // ShortCutRemoveAddressClickListener removes whatever view this field holds.
        activity.contentView = view;
        int index = activity.receiverContainer.indexOfChild(activity.contentView);
        boolean result = true;
        if (index == 0) {
            ToastUtils.showShortToast(activity, "至少要有一个收货地址");
        } else {
            result = false;
            activity.showDeleteDialog(null);
        }
        return result;
    }
}

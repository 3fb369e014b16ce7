/*
 * Long-press handler for one receiver address row in DeliverGoodsFirstActivity: it records the row
 * as the activity's containerView, then either refuses to delete the first row or opens the delete
 * dialog.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.utils.ToastUtils;

class AddressLongClickListener implements View.OnLongClickListener {
    private final View addressView;
    final DeliverGoodsFirstActivity activity;
    
    AddressLongClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity, View view) {
        activity = deliverGoodsFirstActivity;
        addressView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.containerView = addressView;
        // containerView is set even when deletion is refused; true consumes the long press for the
        // first row, while opening the dialog returns false.
        if(activity.receiverContainer.indexOfChild(activity.containerView)==0){
            ToastUtils.showShortToast(activity, "至少要有一个收货地址");
            return true;
        }
        activity.showDeleteDialog(null);
        return false;
    }

}

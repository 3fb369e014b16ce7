/*
 * Confirms deletion of the receiver row held in containerView: it closes the dialog, drops that
 * row's entries from four index-aligned lists, restyles the remaining icons and removes the view
 * from receiverContainer.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.R;

class DeleteAddressClickListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    
    DeleteAddressClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        if(activity.containerView!=null){
            // The index is read before removeView because the lists follow the container's child
            // order; -1 means the view is not a child, and the lists are then left untouched.
            int index = activity.receiverContainer.indexOfChild(activity.containerView);
            if (index > -1) {
                activity.receivers.remove(index);
                activity.receiverAddressViews.remove(index);
                activity.receiverPhoneViews.remove(index);
                activity.receiverIconViews.remove(index);
                // The last icon gets confirm_icon and earlier ones get add_confirm_icon; deleting
                // the middle of three rows leaves icon 0 with add_confirm_icon and icon 1 with
                // confirm_icon.
                if (activity.receiverIconViews.size() == 1) {
                    activity.receiverIconViews.get(0).setBackgroundResource(R.drawable.confirm_icon);
                } else {
                    for (int i = 0; i < activity.receiverIconViews.size() - 1; i++) {
                        activity.receiverIconViews.get(i).setBackgroundResource(R.drawable.add_confirm_icon);
                    }
                    activity.receiverIconViews.get(activity.receiverIconViews.size() - 1)
                            .setBackgroundResource(R.drawable.confirm_icon);
                }

            }
            activity.receiverContainer.removeView(activity.containerView);
            // After the removal the add-receiver button is made visible again.
            activity.addReceiverButton.setVisibility(View.VISIBLE);
        }
    }
}

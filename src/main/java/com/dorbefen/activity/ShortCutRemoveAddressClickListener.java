/*
 * Confirm button of the address delete dialog. It closes the dialog and removes the row that the
 * long-press listeners stored in activity.contentView. The row's index in receiverContainer is
 * also its index in receivers, receiverAddressViews and receiverIconViews, so all three lists drop
 * that entry together. The remaining icons are restyled: the middle icon for every row but the
 * last, the end icon for the last. Finally the view leaves the container and nextButton is shown
 * again.
 */
package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.R;

/**
 * 收货地址删除按钮事件
 */
class ShortCutRemoveAddressClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutRemoveAddressClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, even when there is no row to remove.
        activity.confirmDialog.dismiss();

        if (activity.contentView != null) {
            int childIndext = activity.receiverContainer.indexOfChild(activity.contentView);
            // Index 0, the first address, is never removed from the lists, matching the long-press
            // rule that one address must stay.
            if (childIndext > 0) {
                // The lists are trimmed before removeView because the index comes from the
                // container and would shift once the view is gone.
                activity.receivers.remove(childIndext);
                activity.receiverAddressViews.remove(childIndext);
                activity.receiverIconViews.remove(childIndext);
                // Sizes 2 to 4 share the same restyling; example with 3 icons: icons 0 and 1
                // become middle and icon 2 becomes end. Size 1 only marks its single icon as end,
                // and other sizes are not restyled.
                switch (activity.receiverIconViews.size()) {
                    case 1:
                        activity.receiverIconViews.get(0).setBackgroundResource(R.drawable.receiver_icon_end);
                        break;
                    case 2:
                        for (int i = 0; i < activity.receiverIconViews.size() - 1; i++) {
                            activity.receiverIconViews.get(i).setBackgroundResource(R.drawable.receiver_icon_middle);
                        }
                        activity.receiverIconViews.get(activity.receiverIconViews.size() - 1).setBackgroundResource(R.drawable.receiver_icon_end);
                        break;
                    case 3:
                        for (int i = 0; i < activity.receiverIconViews.size() - 1; i++) {
                            activity.receiverIconViews.get(i).setBackgroundResource(R.drawable.receiver_icon_middle);
                        }
                        activity.receiverIconViews.get(activity.receiverIconViews.size() - 1).setBackgroundResource(R.drawable.receiver_icon_end);
                        break;
                    case 4:
                        for (int i = 0; i < activity.receiverIconViews.size() - 1; i++) {
                            activity.receiverIconViews.get(i).setBackgroundResource(R.drawable.receiver_icon_middle);
                        }
                        activity.receiverIconViews.get(activity.receiverIconViews.size() - 1).setBackgroundResource(R.drawable.receiver_icon_end);
                        break;
                }
            }

            activity.receiverContainer.removeView(activity.contentView);
            activity.nextButton.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Dismisses the activity's vehiclePopup when the attached view is clicked; the popup must already
 * exist on DeliverGoodsFirstActivity.
 */
package com.dorbefen.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    
    CancelDialogClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vehiclePopup.dismiss();
    }
    
    
}

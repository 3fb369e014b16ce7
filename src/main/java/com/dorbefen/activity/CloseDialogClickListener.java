/*
 * Click handler that dismisses the activity's vehiclePopup, which must be created before this
 * listener fires.
 */
package com.dorbefen.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    
    CloseDialogClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vehiclePopup.dismiss();
    }

}

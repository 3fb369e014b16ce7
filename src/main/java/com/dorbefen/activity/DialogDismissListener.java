/*
 * Click listener that only closes the activity's confirmDialog when its view is tapped.
 */
package com.dorbefen.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;

    DialogDismissListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        this.activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}

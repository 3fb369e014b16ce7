package com.dorbefen.activity;

import android.content.DialogInterface;

/**
 * "继续发货" in the order-sent dialog: closes this screen so the next order starts from the truck
 * list.
 */
class DeliverContinueListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;

    DeliverContinueListener(DeliverGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}

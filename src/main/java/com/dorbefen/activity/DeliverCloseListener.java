package com.dorbefen.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "关闭" in the order-sent dialog: returns result code 2 with an empty intent and closes the screen.
 */
class DeliverCloseListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;

    DeliverCloseListener(DeliverGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(2, new Intent());
        activity.finish();
        dialog.dismiss();
    }
}

package com.dorbefen.activity;

import android.content.DialogInterface;

import com.dorbefen.utils.AppManager;

/**
 * Asks AppManager to pop the activity registered as "TruckType", then closes this screen and
 * the dialog.
 */
class ShortCutPreviewExitListener implements DialogInterface.OnClickListener {
    final ShortCutPreviewActivity activity;

    ShortCutPreviewExitListener(ShortCutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.getAppManager()
                .popPointNameActivity("TruckType");
        activity.finish();
        dialog.dismiss();
    }
}

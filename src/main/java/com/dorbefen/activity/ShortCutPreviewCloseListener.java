/*
 * Finishes the preview activity and then dismisses the dialog, so one button press both leaves the
 * screen and closes the dialog.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

class ShortCutPreviewCloseListener implements DialogInterface.OnClickListener {
    final ShortCutPreviewActivity activity;

    ShortCutPreviewCloseListener(ShortCutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}

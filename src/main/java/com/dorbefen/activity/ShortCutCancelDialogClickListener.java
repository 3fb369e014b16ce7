/*
 * Dismisses the shortcut activity's vehiclePopup when clicked, the same action as
 * ShortCutCloseDialogClickListener.
 */
package com.dorbefen.activity;

import android.view.View;

class ShortCutCancelDialogClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutCancelDialogClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vehiclePopup.dismiss();
    }
}

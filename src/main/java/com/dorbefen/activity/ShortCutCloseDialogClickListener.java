/*
 * Dismisses the shortcut activity's vehiclePopup when clicked, the same action as
 * ShortCutCancelDialogClickListener.
 */
package com.dorbefen.activity;

import android.view.View;

class ShortCutCloseDialogClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutCloseDialogClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vehiclePopup.dismiss();
    }
}

/*
 * Dismisses the shortcut activity's confirmDialog when clicked, leaving contentView and the
 * address lists untouched.
 */
package com.dorbefen.activity;

import android.view.View;

class ShortCutDismissClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutDismissClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}

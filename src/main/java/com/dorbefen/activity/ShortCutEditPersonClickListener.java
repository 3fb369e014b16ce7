/*
 * Stores the clicked view as editingReceiverInfoView, then starts EditPersonInfoActivity for a
 * result with request code 22. The clicked view must be a TextView or the cast throws.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class ShortCutEditPersonClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutEditPersonClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editingReceiverInfoView = (TextView) v;
        activity.startActivityForResult(new Intent(activity, EditPersonInfoActivity.class), 22);
    }
}

/*
 * Stores the clicked view as editingAddressView, then starts AddressPioActivity for a result with
 * request code 20. The clicked view must be a TextView.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class ShortCutPickAddressClickListener implements View.OnClickListener {
    final ShortCutFirstActivity activity;

    ShortCutPickAddressClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editingAddressView = (TextView) v;
        activity.startActivityForResult(new Intent(activity,AddressPioActivity.class), 20);
    }
}

/*
 * Ties the submit view to the agreement box through the isChecked argument. Checking it enables
 * submit with a drawable background, and unchecking disables it with a flat light blue colour.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

/**
 * The agreement box: submit is enabled only while it is checked.
 */
class InsuranceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DeliverGoodActivity activity;

    InsuranceSwitchListener(DeliverGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitText.setEnabled(isChecked);
        if (isChecked) {
            activity.submitText.setBackgroundResource(R.drawable.submit_enabled_bg);
        } else {
            // Unchecking replaces the enabled drawable with a plain colour.
            activity.submitText.setBackgroundColor(activity.getResources().getColor(R.color.light_blue));
        }
    }
}

/*
 * Ties the preview screen's submit button to a checkbox. Checking enables submitText and gives it
 * the enabled drawable background. Unchecking disables it and paints a plain light-blue colour.
 * Both the enabled flag and the background change, so each state looks different.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

class ShortCutPreviewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShortCutPreviewActivity activity;

    ShortCutPreviewCheckedListener(ShortCutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitText
                    .setEnabled(true);
            activity.submitText.setBackgroundResource(R.drawable.submit_enabled_bg);
        } else {
            activity.submitText
                    .setEnabled(false);
            activity.submitText.setBackgroundColor(activity
                    .getResources()
                    .getColor(
                            R.color.light_blue));
        }
    }
}

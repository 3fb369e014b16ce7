/*
 * Enables the second shortcut screen's submit button while the checkbox is checked, with the
 * enabled drawable background. Unchecking disables it and paints a plain light-blue colour.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

/**
 * 处理勾选事件事件
 */
class ShortCutSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShortCutSecondActivity activity;

    ShortCutSecondCheckedListener(ShortCutSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitText.setEnabled(true);
            activity.submitText.setBackgroundResource(R.drawable.submit_enabled_bg);
        } else {
            activity.submitText.setEnabled(false);
            activity.submitText.setBackgroundColor(activity
                    .getResources().getColor(
                            R.color.light_blue));
        }
    }
}

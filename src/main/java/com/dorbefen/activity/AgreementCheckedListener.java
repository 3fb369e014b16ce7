/*
 * Ties the submit button of DeliverGoodsSecondActivity to an agreement checkbox: checking enables
 * the button with the orange drawable, and unchecking disables it and paints it light gray.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeliverGoodsSecondActivity activity;
    
    AgreementCheckedListener(DeliverGoodsSecondActivity deliverGoodsSecondActivity) {
        activity = deliverGoodsSecondActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setBackgroundResource(R.drawable.orange);
        } else {
            activity.submitButton.setEnabled(false);
            // The disabled state replaces the drawable with a plain color, so the checked branch
            // must set the drawable again rather than only re-enable the button.
            activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
        }
        
    }
}

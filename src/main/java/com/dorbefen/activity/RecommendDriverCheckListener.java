/*
 * Colours the checkbox's own text according to its state: one colour when ticked and a different
 * one when cleared.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

class RecommendDriverCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final RecommendDriverActivity activity;
	
	RecommendDriverCheckListener(RecommendDriverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.agreeCheckBox.setTextColor(activity.getResources().getColor(R.color.loginbt));
		} else {
			activity.agreeCheckBox.setTextColor(activity.getResources().getColor(R.color.drp_option));
		}
	}
	
}

/*
 * Ties the register button to the agreement checkbox. Ticking it enables the button and recolours
 * its text; clearing it disables the button and turns the text white.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

class RegisterAgreementListener implements CompoundButton.OnCheckedChangeListener {
	
	final RegisterActivity activity;
	
	RegisterAgreementListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.registerButton.setEnabled(true);
			activity.registerButton.setTextColor(activity.getResources().getColor(
					R.color.xlj_bg));
		} else {
			activity.registerButton.setEnabled(false);
			activity.registerButton.setTextColor(activity.getResources().getColor(
					R.color.white));
		}
	}
	
}

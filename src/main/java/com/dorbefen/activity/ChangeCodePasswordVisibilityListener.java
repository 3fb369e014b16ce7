/*
 * Switches the ChangeCode password field between masked and plain text as the show-password box is
 * toggled, and swaps the box icon to match.
 */
package com.dorbefen.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.dorbefen.R;

//控制密码可见性监听
class ChangeCodePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final ChangeCode activity;
	
	ChangeCodePasswordVisibilityListener(ChangeCode activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the box's own state rather than the isChecked argument. Checked shows the password
		// as plain text with the open icon; unchecked masks it with the close icon.
		if (activity.showPasswordBox.isChecked()) {
			activity.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			activity.showPasswordBox
					.setButtonDrawable(R.drawable.switch_open_icon);
		} else {
			activity.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			activity.showPasswordBox
					.setButtonDrawable(R.drawable.switch_close_icon);
		}
	}
}

/*
 * Toggles whether FindPasswordVerifyActivity's password field shows plain text, and swaps the
 * checkbox drawable to match.
 */
package com.dorbefen.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.dorbefen.R;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

	final FindPasswordVerifyActivity activity;

	PasswordToggleListener(FindPasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads showPasswordBox's own state rather than the isChecked argument. Checked shows the
		// text with btn_checked; unchecked masks it with btn_uncheck.
		if (activity.showPasswordBox.isChecked()) {
			// 密码可见
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			activity.showPasswordBox.setButtonDrawable(R.drawable.btn_checked);
		} else {
			// 密码不可见
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			activity.showPasswordBox.setButtonDrawable(R.drawable.btn_uncheck);
		}
	}
}

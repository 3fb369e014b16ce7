/*
 * Switches the password field between plain and masked text as the eye checkbox changes, and swaps
 * the checkbox icon to match.
 */
package com.dorbefen.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.dorbefen.R;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final RegisterActivity activity;
	
	PasswordVisibilityListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads passwordToggle directly rather than the isChecked argument.
		boolean isLook = activity.passwordToggle.isChecked();
		// When checked, the text is shown and the icon that hides it is set. When unchecked, the
		// text is masked and the icon that reveals it is set, so the icon offers the opposite
		// action.
		if (isLook) {
			// 文本可见
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.passwordToggle.setButtonDrawable(R.drawable.password_invisible);
		} else {
			// 文本不可见
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.passwordToggle.setButtonDrawable(R.drawable.password_visible);
		}
	}
	
}

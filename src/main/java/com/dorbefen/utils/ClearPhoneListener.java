/*
 * Click handler that sets the given phone field's text to an empty string, which in turn triggers
 * any watchers attached to it.
 */
package com.dorbefen.utils;

import android.view.View;
import android.widget.EditText;

class ClearPhoneListener implements View.OnClickListener {

	final PhoneInputWatcher phoneWatcher;
	private EditText inputPhone;

	ClearPhoneListener(PhoneInputWatcher phoneWatcher, EditText inputPhone) {
		this.phoneWatcher = phoneWatcher;
		this.inputPhone = inputPhone;
	}

	@Override
	public void onClick(View v) {
		inputPhone.setText("");
	}
}

/*
 * Click handler that empties the input field it was given; setting the empty text runs that
 * field's text watchers as usual.
 */
package com.dorbefen.utils;

import android.view.View;
import android.widget.EditText;

class ClearFormatListener implements View.OnClickListener {

	final PhoneFormatWatcher formatWatcher;
	private EditText inputPhone;

	ClearFormatListener(PhoneFormatWatcher formatWatcher, EditText inputPhone) {
		this.formatWatcher = formatWatcher;
		this.inputPhone = inputPhone;
	}

	@Override
	public void onClick(View v) {
		inputPhone.setText("");
	}
}

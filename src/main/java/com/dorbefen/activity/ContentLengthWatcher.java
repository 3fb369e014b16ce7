/*
 * Checks the field's text after every edit and shows a short toast while it holds more than LIMIT
 * characters. The text is never cut, so each further edit past the limit toasts again.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Feedback text length: past the limit the count is shown against it, e.g. "201/200".
 */
class ContentLengthWatcher implements TextWatcher {
	static final int LIMIT = 200;
	final Feedback activity;

	ContentLengthWatcher(Feedback activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// At exactly 200 characters nothing happens; the toast starts at 201.
		if (s.length() > LIMIT) {
			Toast.makeText(activity.context, "意见不得超过" + LIMIT + "字（" + s.length() + "/" + LIMIT + "）",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

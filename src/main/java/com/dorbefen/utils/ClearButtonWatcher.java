/*
 * Shows the clear icon whenever the watched text is non-empty and hides it once the text is empty;
 * only afterTextChanged does any work.
 */
package com.dorbefen.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ClearButtonWatcher implements TextWatcher {

	ClearButtonWatcher(final ImageView clearView, final EditText inputLayout) {
		this.clearButton = clearView;
		this.inputField = inputLayout;
	}

	private ImageView clearButton;
	private EditText inputField;

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
			// A fresh click listener, built with this watcher and the field, replaces the previous
			// one on every non-empty change.
			clearButton.setOnClickListener(new ClearTextOnClickListener(this,
					inputField));
		} else if (s.length() == 0 || s == null) {
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}

package com.dorbefen.utils;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the given edit text when clicked.
 */
class ClearTextOnClickListener implements View.OnClickListener {

	/** The edit text. */
	private final EditText editText;
	final ClearButtonWatcher outer;

	/**
	 * Instantiates a new clear text on click listener.
	 *
	 * @param editText the edit text
	 */
	ClearTextOnClickListener(ClearButtonWatcher outer,EditText editText) {
		this.outer = outer;		
		this.editText = editText;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Setting the text fires the field's TextWatchers like any other edit, so formatting
		// watchers run on the empty text too.
		editText.setText("");
	}
}

/*
 * Close button for WriteMessage: it hides the soft keyboard first, so it is not left open over the
 * next screen, then finishes.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class WriteMessageCloseListener implements View.OnClickListener {
	
	final WriteMessage activity;
	
	WriteMessageCloseListener(WriteMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		View focus = activity.getCurrentFocus();
		// getCurrentFocus is null when no view has focus; then there is no window token to hide
		// the keyboard with.
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		activity.finish();
	}

}

/*
 * Closes the ActionPopupWindow it was built with whenever the view it listens on is clicked;
 * ActionPopupWindow attaches it to its cancel button.
 */
package com.dorbefen.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ActionPopupWindow popupWindow;

	DismissClickListener(ActionPopupWindow popupWindow) {

		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {

		popupWindow.dismiss();
	}
}

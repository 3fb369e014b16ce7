/*
 * Cancel button of WriteMessage's confirm dialog: it only closes the dialog, leaving the entered
 * data and the screen as they are.
 */
package com.dorbefen.activity;

import android.view.View;

//消失按钮
class WriteMessageDismissListener implements View.OnClickListener {
	final WriteMessage activity;
	
	WriteMessageDismissListener(WriteMessage activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}

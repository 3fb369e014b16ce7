/*
 * Payment-mode chooser for ShortCutSecondActivity: it shows the chosen label, stores its code and
 * hides the arrow.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

class ShortCutOptionListener implements android.content.DialogInterface.OnClickListener {
	final ShortCutSecondActivity activity;
	private final String[] options;
	ShortCutOptionListener(ShortCutSecondActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payModeText.setVisibility(View.VISIBLE);
		// Codes start at 1: the first option (which 0) stores payMode "1". The options array must
		// be in the same order as the dialog items.
		activity.payMode = String.valueOf(which + 1);
		activity.payModeText.setText(options[which]);
		activity.payModeArrow.setVisibility(View.GONE);
		dialog.dismiss();
	
		
	}

}

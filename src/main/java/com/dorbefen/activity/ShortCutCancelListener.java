/*
 * Cancel button of a ShortCutSecondActivity dialog: it returns result code 3 with an empty intent,
 * finishes the activity and dismisses the dialog.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ShortCutCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final ShortCutSecondActivity activity;
	
	
	ShortCutCancelListener(ShortCutSecondActivity activity) {
		this.activity = activity;
	}

	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		activity.setResult(3, intent);
		activity.finish();
		dialog.dismiss();
	
	}

}

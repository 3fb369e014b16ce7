/*
 * Dialog button handler that dismisses the dialog and then closes the order detail screen.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

class OrderDetailFinishListener implements DialogInterface.OnClickListener {
	
	final OrderDetailActivity activity;
	
	OrderDetailFinishListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
	
}

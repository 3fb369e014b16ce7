/*
 * Dialog button handler that dismisses the dialog first and then finishes the
 * DeliverGoodsSecondActivity it was built with.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final DeliverGoodsSecondActivity activity;

	DismissAndFinishListener(DeliverGoodsSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

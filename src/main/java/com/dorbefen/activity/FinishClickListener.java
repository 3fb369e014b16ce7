/*
 * Dialog button handler that finishes the DeliverGoodsSecondActivity and then dismisses the
 * dialog, the reverse order of DismissAndFinishListener.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final DeliverGoodsSecondActivity activity;

	FinishClickListener(DeliverGoodsSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		dialog.dismiss();
	}
}

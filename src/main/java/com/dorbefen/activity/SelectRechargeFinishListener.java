/*
 * Dialog button handler that dismisses the dialog and then finishes the recharge type screen.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

class SelectRechargeFinishListener implements DialogInterface.OnClickListener {
	
	final SelectRechargeTypeActivity activity;
	
	SelectRechargeFinishListener(SelectRechargeTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
	
}

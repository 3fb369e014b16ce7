/*
 * Positive button of the invoice dialog: it starts the activity's invoice request, then dismisses
 * the dialog and leaves ApplyInvoiceActivity open.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

//开具发票按钮
class InvoiceConfirmListener implements android.content.DialogInterface.OnClickListener {
	
	final ApplyInvoiceActivity activity;
	
	
	
	InvoiceConfirmListener(ApplyInvoiceActivity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.requestApplyInvoice();
		dialog.dismiss();

	}

}

/*
 * Negative button of the invoice dialog: it dismisses the dialog and then finishes
 * ApplyInvoiceActivity without sending a request.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

//取消按钮 
class InvoiceCancelListener implements android.content.DialogInterface.OnClickListener {
	final ApplyInvoiceActivity activity;
	
	
	
	InvoiceCancelListener(ApplyInvoiceActivity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

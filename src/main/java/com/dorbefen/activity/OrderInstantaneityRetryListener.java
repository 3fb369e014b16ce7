/*
 * Closes the cancel dialog without cancelling and re-enables the cancel button, so the user can
 * try again.
 */
package com.dorbefen.activity;

import android.view.View;

class OrderInstantaneityRetryListener implements View.OnClickListener {
	
	final OrderInstantaneityActivity activity;
	
	OrderInstantaneityRetryListener(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.cancelButton.setEnabled(true);
	}
	
}

/*
 * Closes the cancel-order dialog without cancelling and re-enables the cancel button, so the user
 * can try again.
 */
package com.dorbefen.activity;

import android.view.View;

class OrderDetailRetryListener implements View.OnClickListener {
	
	final OrderDetailActivity activity;
	
	OrderDetailRetryListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cancelDialog.dismiss();
		activity.cancelOrderButton.setEnabled(true);
	}
	
}

/*
 * Closes the ExchangeGoodActivity's confirmDialog when its view is clicked, with no other effect.
 */
package com.dorbefen.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ExchangeGoodActivity activity;

	DismissClickListener(ExchangeGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}

/*
 * Click handler that closes the confirm dialog without sending the exchange, leaving the entered
 * details in place.
 */
package com.dorbefen.activity;

import android.view.View;

class ScoreExchangeDismissListener implements View.OnClickListener {
	
	final ScoreExchange activity;
	
	ScoreExchangeDismissListener(ScoreExchange activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
	
}

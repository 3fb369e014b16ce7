/*
 * Click handler that closes the score exchange screen by finishing the activity.
 */
package com.dorbefen.activity;

import android.view.View;

class ScoreExchangeCloseListener implements View.OnClickListener {
	
	final ScoreExchange activity;
	
	ScoreExchangeCloseListener(ScoreExchange activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

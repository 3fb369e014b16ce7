/*
 * Close button for BaseWebViewActivity: it finishes the activity straight away.
 */
package com.dorbefen.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
	
	final BaseWebViewActivity activity;
	
	WebCloseClickListener(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

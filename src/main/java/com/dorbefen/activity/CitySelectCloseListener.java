/*
 * Close button for CitySelectActivity: it finishes the screen without touching the stored city.
 */
package com.dorbefen.activity;

import android.view.View;

//关闭
class CitySelectCloseListener implements View.OnClickListener {
	
	final CitySelectActivity activity;
	
	CitySelectCloseListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Locate button on AddressPioActivity: it asks the activity's Baidu LocationClient for a fresh
 * location.
 */
package com.dorbefen.activity;

import android.view.View;

//点击定位
class LocateClickListener implements View.OnClickListener {
	final AddressPioActivity activity;
	
	LocateClickListener(AddressPioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locationClient.requestLocation();
	}
}

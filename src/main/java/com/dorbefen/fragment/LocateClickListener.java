/*
 * Handles taps on the locate button by asking the map fragment's location client for a fresh
 * position fix.
 */
package com.dorbefen.fragment;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
	final MapPathFragment mapFragment;

	LocateClickListener(MapPathFragment mf) {
		this.mapFragment = mf;
	}

	@Override
	public void onClick(View v) {
		mapFragment.locationClient.requestLocation();
	}
}

/*
 * Click handler for the location info window built by LocationListener. It opens
 * AddressPioActivity with the activity's extra as "address" under request code 6.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class InfoWindowClickListener implements View.OnClickListener {

	final LocationListener owner;

	InfoWindowClickListener(LocationListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity.context, AddressPioActivity.class);
		intent.putExtra("address", owner.activity.extra);
		owner.activity.startActivityForResult(intent, 6);
	}
}

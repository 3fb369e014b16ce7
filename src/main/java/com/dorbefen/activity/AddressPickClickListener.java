/*
 * Does the same click action as the other info-window listeners, but reaches the activity through
 * the MapClickListener that created it. It opens AddressPioActivity with the activity's extra
 * under "address" and request code 6.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class AddressPickClickListener implements View.OnClickListener {

	final MapClickListener owner;

	AddressPickClickListener(MapClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity.context, AddressPioActivity.class);
		intent.putExtra("address", owner.activity.extra);
		owner.activity.startActivityForResult(intent, 6);
	}
}

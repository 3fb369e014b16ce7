/*
 * Places a call to the number stored in the clicked view's tag, using the context of the
 * DriverAdapter that created this listener.
 */
package com.dorbefen.adapter;

import android.view.View;

import com.dorbefen.utils.NetworkUtils;

class DriverCallClickListener implements View.OnClickListener{

	final DriverAdapter adapter;
	
	DriverCallClickListener(DriverAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NetworkUtils.call(adapter.context, (String)v.getTag());
	}
}

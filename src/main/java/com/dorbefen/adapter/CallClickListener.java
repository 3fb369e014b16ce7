/*
 * Posts the mobile number of the tapped driver-service row to DriverServiceAdapter's handler, so
 * the handler decides what to do with it.
 */
package com.dorbefen.adapter;

import android.os.Message;
import android.view.View;

class CallClickListener implements View.OnClickListener {

	final DriverServiceAdapter adapter;
	private final int position;

	CallClickListener(DriverServiceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The handler must recognise what code 0x123, and obj carries the string returned by
		// getMobile_no for this row's position.
		Message message = adapter.handler.obtainMessage();
		message.obj = adapter.services.get(position).getMobile_no();
		message.what = 0x123;
		adapter.handler.sendMessage(message);
	}
}

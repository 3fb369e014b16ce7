/*
 * Opens AddressPioActivity when its view is clicked. It passes the DriverNearActivity's current
 * extra as the "address" extra and uses request code 6, so the result comes back to that activity.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

// 定位到的位置信息点击事件
class AddressClickListener implements View.OnClickListener {
	final DriverNearActivity activity;

	AddressClickListener(DriverNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, AddressPioActivity.class);
		intent.putExtra("address", activity.extra);
		activity.startActivityForResult(intent, 6);
	}
}

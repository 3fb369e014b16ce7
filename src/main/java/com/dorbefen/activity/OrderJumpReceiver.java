/*
 * On any broadcast, opens the order detail screen for the current order with "from" set to "4",
 * then finishes the live order screen.
 */
package com.dorbefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderJumpReceiver extends BroadcastReceiver {
	
	final OrderInstantaneityActivity activity;
	
	OrderJumpReceiver(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The order id comes from the intent that started the activity, not from the broadcast,
		// and is also written back to the activity.
		Intent detailIntent = new Intent(context, OrderDetailActivity.class);
		activity.orderId = activity.getIntent().getStringExtra("order_id");
		detailIntent.putExtra("order_id", activity.orderId);
		// NEW_TASK is added because the start goes through the receiver's context, which need not
		// be an activity.
		detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		detailIntent.putExtra("from", "4");
		context.startActivity(detailIntent);
		activity.finish();
	}
	
}

/*
 * Repeating task that asks the activity for the driver's current location every 20 seconds.
 */
package com.dorbefen.activity;

class OrderInstantaneityPollTask implements Runnable {
	
	final OrderInstantaneityActivity activity;
	
	OrderInstantaneityPollTask(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.driverId != null) {
			activity.requestDriverLocation(activity.appVersion, activity.token,
					activity.tokenSign, activity.timeStamp, activity.driverId);
		}
		// It reposts itself even when no driver is assigned yet, so polling continues until it is
		// removed from the handler.
		activity.handler.postDelayed(this, 20000);
	}
	
}

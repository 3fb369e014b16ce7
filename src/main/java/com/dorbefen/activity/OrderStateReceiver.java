/*
 * Reacts to an order state broadcast by recording the order id and state and choosing the route
 * end point on the map. It then refreshes the driver location and switches the screen to the
 * in-delivery view with both cancel controls hidden.
 */
package com.dorbefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

class OrderStateReceiver extends BroadcastReceiver {
	
	final OrderInstantaneityActivity activity;
	
	OrderStateReceiver(OrderInstantaneityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.orderId = intent.getStringExtra("order_id");
		activity.orderState = intent.getStringExtra("order_state");
		// State "3" routes to the order's own coordinates, parsed from strings. Any other state
		// uses the receiver's coordinates when both are known; otherwise it clears the map and
		// keeps the previous end point.
		if (activity.orderState.equals("3")) {
			activity.orderNode = PlanNode.withLocation(new LatLng(
					Double.valueOf(activity.orderForm.getOrder().getLatitude()),
					Double.valueOf(activity.orderForm.getOrder().getLongitude())));
		} else {
			if (activity.receiverLat != null && activity.receiverLng != null) {
				activity.orderNode = PlanNode.withLocation(new LatLng(activity.receiverLat, activity.receiverLng));
			} else {
				activity.baiduMap.hideInfoWindow();
				activity.baiduMap.clear();
			}
		}
		activity.requestDriverLocation(activity.appVersion, activity.token, activity.tokenSign,
				activity.timeStamp, activity.driverId);
		
		activity.statusText.setText("配送中");
		activity.cancelOrderButton.setVisibility(View.GONE);
		activity.tipText.setText("货已装车，司机正在努力配送");
		activity.distanceLabel.setText("距离收货地");
		activity.cancelButton.setVisibility(View.GONE);
	}
	
}

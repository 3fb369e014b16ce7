/*
 * Handles the wait timer on the handler's thread. Each message with what 1 adds one to
 * elapsedSeconds, and the formatted time is shown only when HomeActivity.driverCount is at least
 * 9. At 300 the handler cancels the timer and opens the info window at the driver's position.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.InfoWindow;

//计时handler
class WaitCountHandler extends Handler{
	final WaitForOrderActivity activity;
	
	WaitCountHandler(WaitForOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.elapsedSeconds++;
			if(HomeActivity.driverCount>=9){
				activity.timeText.setText(activity.formatTime(activity.elapsedSeconds));
			}
			//计时达到300后停止计时，并弹出等候框
			if (activity.elapsedSeconds>=300) {
				activity.timer.cancel();
				// -120 is the window's vertical offset from driverPosition.
				activity.infoWindow = new InfoWindow(activity.infoWindowView, activity.driverPosition, -120);
				activity.baiduMap.showInfoWindow(activity.infoWindow);
			}
			break;

		default:
			break;
		}
		
	}
	
	
}

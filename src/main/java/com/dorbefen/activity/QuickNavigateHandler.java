/*
 * Drives the splash animation. Each timer message advances a counter that reveals four images one
 * at a time (order 1, 3, 4, 2), then rotates three of them for two seconds, then cancels the
 * timer.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QuickNavigateHandler extends Handler {
	
	final QuickNavigateActivity activity;
	
	QuickNavigateHandler(QuickNavigateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The counter advances on every message, even when what is not 1, and ticks past 6 change
		// nothing.
		activity.counter++;
		if (msg.what == 1) {
			switch (activity.counter) {
				case 1:
					activity.splashImage1.setVisibility(View.VISIBLE);
					break;
				case 2:
					activity.splashImage3.setVisibility(View.VISIBLE);
					break;
				case 3:
					activity.splashImage4.setVisibility(View.VISIBLE);
					break;
				case 4:
					activity.splashImage2.setVisibility(View.VISIBLE);
					break;
				case 5:
					activity.rotateView(activity.splashImage1, 2000L);
					activity.rotateView(activity.splashImage3, 2000L);
					activity.rotateView(activity.splashImage4, 2000L);
					break;
				case 6:
					activity.timer.cancel();
					break;
			}
		}
	}
	
}

/*
 * Timer task that posts message 1 to the activity's handler on each run, moving the splash steps
 * onto the handler's thread.
 */
package com.dorbefen.activity;

import android.os.Message;

import java.util.TimerTask;

class QuickNavigateTimerTask extends TimerTask {
	
	final QuickNavigateActivity activity;
	
	QuickNavigateTimerTask(QuickNavigateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
	
}

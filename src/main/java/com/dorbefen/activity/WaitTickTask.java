/*
 * Timer task that sends a what-1 message to the activity's handler. WaitCountHandler then does the
 * counting and view updates on the handler's thread rather than the Timer thread.
 */
package com.dorbefen.activity;

import android.os.Message;

import java.util.TimerTask;

//定时器任务，发送一条信息给handler
class WaitTickTask extends TimerTask{
	final WaitForOrderActivity activity;
	WaitTickTask(WaitForOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
	
	
	
}

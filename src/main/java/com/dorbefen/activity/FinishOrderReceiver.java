/*
 * Broadcast receiver that closes WaitForOrderActivity when it fires. It hands back result code -1
 * (Activity.RESULT_OK) with an empty intent to the caller.
 */
package com.dorbefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//广播接收器，收到广播后关闭本页面
class FinishOrderReceiver extends BroadcastReceiver{
	final WaitForOrderActivity activity;
	
	FinishOrderReceiver(WaitForOrderActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onReceive(Context context, Intent intent) {
		Intent data = new Intent();
		activity.setResult(-1, data);
		activity.finish();
	}
	
	
}

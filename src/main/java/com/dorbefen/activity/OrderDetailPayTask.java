/*
 * Runs an Alipay payment for the given order string and posts the raw result string to the
 * activity's handler as message 1.
 */
package com.dorbefen.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OrderDetailPayTask implements Runnable {
	
	final OrderDetailActivity activity;
	private final String payInfo;
	
	OrderDetailPayTask(OrderDetailActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run() {
		// pay returns only once the payment ends, and the message carries its result back to the
		// handler's thread.
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(payInfo);
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
	
}

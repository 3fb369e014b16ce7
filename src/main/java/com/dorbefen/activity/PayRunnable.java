/*
 * Runs an Alipay payment for the given order string and posts the result string to the activity's
 * handler as a message with what=1.
 */
package com.dorbefen.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	final DeliverGoodsSecondActivity activity;
	private final String orderInfo;

	PayRunnable(DeliverGoodsSecondActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);
		// pay blocks until the payment ends, so this runnable must run off the main thread.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}

/*
 * Calls PayTask.pay with the given order string, then posts the raw result string to the
 * activity's handler as a message with what set to 1, which MoveHousePayHandler reads.
 */
package com.dorbefen.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class MoveHousePayRunnable
	implements Runnable
{
	final MoveHouseActivity activity;
	private final String payInfo;

	MoveHousePayRunnable(MoveHouseActivity context, String s)
	{
		activity = context;
		payInfo = s;
	}

	@Override
	public void run()
	{
		String s = (new PayTask(activity)).pay(payInfo);
		Message message = new Message();
		message.what = 1;
		message.obj = s;
		activity.handler.sendMessage(message);
	}
}

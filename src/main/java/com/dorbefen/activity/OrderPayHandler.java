/*
 * Handles the payment result message with what set to 1 for OrderDetailActivity. It parses the
 * result string with PayResult and checks resultStatus. Status 9000 shows a success toast and
 * opens WaitForOrderActivity with request code 5, passing the order's coordinates, its order id
 * and the current time. Any other status shows only a short toast, and any other message code is
 * ignored.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorbefen.config.ApiConfig;
import com.dorbefen.crypto.PayResult;
import com.dorbefen.utils.ToastUtils;

import java.util.Date;

class OrderPayHandler extends Handler
{
	final OrderDetailActivity activity;

	OrderPayHandler(OrderDetailActivity context)
	{
		super();
		activity = context;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			PayResult payresult = new PayResult((String) message.obj);
			String s = payresult.resultStatus;
			if (TextUtils.equals(s, "9000"))
			{
				ToastUtils.showShortToast(activity, "支付成功");
				Intent intent = new Intent(activity, WaitForOrderActivity.class);
				intent.putExtra("longitude", activity.orderForm.getOrder().getLongitude());
				intent.putExtra("latitude", activity.orderForm.getOrder().getLatitude());
				intent.putExtra("order_id", activity.orderForm.getOrder().getOrder_id());
				Date date = new Date();
				intent.putExtra("submit_time", ApiConfig.dateTimeFormat.format(date));
				activity.startActivityForResult(intent, 5);
				// The detail screen finishes as soon as WaitForOrderActivity has been started, so
				// it does not remain on the back stack behind that screen.
				activity.finish();
			}
			else if (TextUtils.equals(s, "8000"))
				Toast.makeText(activity, "支付结果确认中", 0).show();
			else
				Toast.makeText(activity, "支付失败", 0).show();
		default:
			return;
		}
	}
}

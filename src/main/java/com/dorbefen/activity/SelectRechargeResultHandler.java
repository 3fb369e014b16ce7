/*
 * Turns a finished payment result into feedback for the user. The raw string posted as message 1
 * is parsed, and its status decides between closing on success or showing a pending or failed
 * toast.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorbefen.crypto.PayResult;
import com.dorbefen.utils.ToastUtils;

class SelectRechargeResultHandler extends Handler {
	
	final SelectRechargeTypeActivity activity;
	
	SelectRechargeResultHandler(SelectRechargeTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				
				// Only status 9000 closes the screen. A pending or failed result keeps the user on
				// the recharge choice screen.
				PayResult payResult = new PayResult((String) msg.obj);
				
				String resultStatus = payResult.resultStatus;
				
				// 9000 表示支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtils.showShortToast(activity, "支付成功");
					activity.finish();
				} else {
					// 8000 表示支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
						
					} else {
						// 其他值表示支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						
					}
				}
				break;
			}
			default:
				break;
		}
	}
	
}

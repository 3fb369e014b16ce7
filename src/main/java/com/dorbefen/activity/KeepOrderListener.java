/*
 * Keep-waiting button of the cancel dialog: it closes the dialog and sets the cancel button
 * enabled again, so the order can still be cancelled.
 */
package com.dorbefen.activity;

import android.view.View;

//点击 继续等待 监听器
class KeepOrderListener implements View.OnClickListener {
	final WaitForOrderActivity activity;

	KeepOrderListener(WaitForOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelDialog.dismiss();
		// 设置取消订单按钮可点击
		activity.cancelButton.setEnabled(true);

	}

}

/*
 * Dialog button handler that returns result code 2 with an empty Intent to the caller, then
 * finishes the activity and dismisses the dialog.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ResultOkClickListener implements DialogInterface.OnClickListener {
	final DeliverGoodsSecondActivity activity;

	ResultOkClickListener(DeliverGoodsSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置返回结果，退出到上一界面
		Intent intent = new Intent();
		activity.setResult(2, intent);
		activity.finish();
		dialog.dismiss();
	}
}

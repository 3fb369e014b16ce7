/*
 * Applies a goods-type choice from a dialog: shows the chosen label and stores a one-based
 * category index.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

class OptionClickListener implements DialogInterface.OnClickListener {
	final DeliverGoodsSecondActivity activity;
	private final String[] items;

	OptionClickListener(DeliverGoodsSecondActivity activity,
			String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goodsTypeText.setVisibility(View.VISIBLE);
		activity.goodsTypeText.setText(items[which]);
		// which 0 becomes "1", and which 2 becomes "3".
		activity.goodsCategoryIndex = String.valueOf(which + 1);
		dialog.dismiss();
	}
}

/*
 * Goods-kind chooser for ShortCutSecondActivity: it shows the chosen label, stores its code and
 * hides the arrow.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

	class ShortCutSelectListener implements android.content.DialogInterface.OnClickListener {

		final ShortCutSecondActivity activity;
		private final String[] options;
		
		ShortCutSelectListener(ShortCutSecondActivity activity,
				String[] options) {
			this.activity = activity;
			this.options = options;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			activity.goodsKindText.setVisibility(View.VISIBLE);
			activity.goodsKindText.setText(options[which]);
			// Codes start at 1: picking the first entry (which 0) stores goodsKind "1". The
			// options array must be in the same order as the dialog items.
			activity.goodsKind = String.valueOf(which + 1);
			activity.goodsKindArrow.setVisibility(View.GONE);
			dialog.dismiss();
		}
	}

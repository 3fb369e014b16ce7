package com.dorbefen.activity;

import android.view.View;

//消失按钮
class DismissClickListener2 implements View.OnClickListener {
	final WriteMessage activity;
	
	DismissClickListener2(WriteMessage activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Closes the confirm dialog only; the entered fields are kept.
		activity.confirmDialog.dismiss();
	}
}

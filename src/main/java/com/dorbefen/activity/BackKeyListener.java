/*
 * Key listener for the version-update dialog: when the activity's authState is "1", any key event
 * finishes the activity and is consumed. Otherwise it returns false, so the dialog handles the key
 * as usual.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 版本更新对话框监听
 * */

// 按键监听
class BackKeyListener implements DialogInterface.OnKeyListener {
	final AnimationActivity activity;
	
	BackKeyListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (activity.authState != null && activity.authState.equals("1")) {
			activity.finish();
			return true;
		}
		return false;
	}
}

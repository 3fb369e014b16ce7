/*
 * Returns true for the back key (code 4, KEYCODE_BACK) whenever the event is not an auto-repeat.
 * This consumes the key so it does not cancel the loading dialog; other keys pass through.
 */
package com.dorbefen.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**按键监听
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener
{
	final LoadingDialog dialog;

	LoadingKeyListener(LoadingDialog loadingDialog)
	{
		dialog = loadingDialog;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return (keyCode == 4) && (event.getRepeatCount() == 0);
	}
}

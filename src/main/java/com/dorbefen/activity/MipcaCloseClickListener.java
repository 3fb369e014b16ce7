/*
 * Click handler that closes MipcaActivityCapture by finishing it.
 */
package com.dorbefen.activity;

import android.view.View;

class MipcaCloseClickListener implements android.view.View.OnClickListener
{
	final MipcaActivityCapture activity;

	MipcaCloseClickListener(MipcaActivityCapture context)
	{
		activity = context;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}

/*
 * Cancel button handler for MySet's logout dialog. It only dismisses the dialog and changes no
 * stored data.
 */
package com.dorbefen.activity;

import android.view.View;

class MySetCancelClickListener implements android.view.View.OnClickListener
{
	final MySet activity;

	MySetCancelClickListener(MySet context)
	{
		activity = context;
	}

	@Override
	public void onClick(View view)
	{
		activity.logoutDialog.dismiss();
	}
}

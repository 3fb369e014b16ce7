/*
 * Logs the user out: clears the stored user info and opens LoginActivity. It then finishes the
 * static HomeActivity instance, which must be set, and finishes MySet, so neither screen remains
 * behind the login screen.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

import com.dorbefen.utils.PreferenceUtils;

class MySetLogoutClickListener implements android.view.View.OnClickListener
{
	final MySet activity;

	MySetLogoutClickListener(MySet context)
	{
		activity = context;
	}

	@Override
	public void onClick(View view)
	{
		PreferenceUtils.clearUserInfo(activity.context);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		HomeActivity.instance.finish();
		activity.finish();
	}
}

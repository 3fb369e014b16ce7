/*
 * Opens BaseWebViewActivity to show the points rules page, passing its title and page address as
 * the title and url extras. The intent is built from MyIntegral's base context.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class MyIntegralRuleClickListener implements android.view.View.OnClickListener
{
	final MyIntegral activity;

	MyIntegralRuleClickListener(MyIntegral context)
	{
		activity = context;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.getBaseContext(), BaseWebViewActivity.class);
		intent.putExtra("title", "积分规则");
		intent.putExtra("url", "http://app.api.company.example/user.html");
		activity.startActivity(intent);
	}
}

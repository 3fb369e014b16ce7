/*
 * Click handler that closes the shopping screen by finishing it.
 */
package com.dorbefen.activity;

import android.view.View;

class ShoppingCloseListener implements View.OnClickListener
{

	final Shopping activity;
	
	ShoppingCloseListener(Shopping activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

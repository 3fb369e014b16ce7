/*
 * Click handler that opens the HisGoodsList screen, leaving the shopping screen on the back stack.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class ShoppingHisGoodsListener implements View.OnClickListener
{

	final Shopping activity;
	
	ShoppingHisGoodsListener(Shopping activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent hisGoods = new Intent(activity.getBaseContext(), HisGoodsList.class);
		activity.startActivity(hisGoods);
	}
	
}

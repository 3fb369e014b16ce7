/*
 * Reads the good stored in the clicked view's tag and, if one is there, opens the exchange screen
 * with that object as the "good" extra.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

import com.dorbefen.bean.Response_GrabShopListBycClass_Good;

class ShoppingNewGoodSelectListener implements View.OnClickListener
{

	final ShoppingNew activity;
	
	ShoppingNewGoodSelectListener(ShoppingNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Response_GrabShopListBycClass_Good goodWrapper = 
				(Response_GrabShopListBycClass_Good) v.getTag();
		if (goodWrapper != null) {
			Intent i = new Intent();
			i.setClass(activity, ExchangeGoodActivity.class);
			i.putExtra("good",  goodWrapper);
			activity.startActivity(i);
		}
	}
	
}

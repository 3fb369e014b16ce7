/*
 * Caches the views of one order-form row, which are six text views and an icon, along with the
 * OrderFormAdapter that created it.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder{

	AddressViewHolder(OrderFormAdapter adapter) {
		this.adapter = adapter;
	}

	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
	TextView fifthText;
	TextView sixthText;
	ImageView iconView;
	final OrderFormAdapter adapter;
}

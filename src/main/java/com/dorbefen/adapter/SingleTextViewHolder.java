/*
 * Holds one TextView together with the CitySelectAdapter passed to its constructor.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class SingleTextViewHolder {
	public TextView textView;
	final CitySelectAdapter adapter;

	SingleTextViewHolder(CitySelectAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches the checkbox and two text views of one driver-select row, so DriverSelectAdapter can
 * reuse them through the row view's tag.
 */
package com.dorbefen.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class DriverSelectViewHolder {
	
	public CheckBox checkBox;
	public TextView name;
	public TextView serverCount;
	final DriverSelectAdapter adapter;

	public DriverSelectViewHolder(DriverSelectAdapter adapter) {
		this.adapter = adapter;
	}

}

package com.dorbefen.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one driver row's views. It is kept as the row tag so recycled rows skip findViewById.
 */
public class DriverViewHolder2 {
	
	public CheckBox checkBox;
	public TextView name;
	public TextView serverCount;
	final DriverSelectAdapter adapter;

	public DriverViewHolder2(DriverSelectAdapter adapter) {
		this.adapter = adapter;
	}

}

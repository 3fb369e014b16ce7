/*
 * Caches the icon and name views of one shortcut tile with its owning adapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShortCutViewHolder{

	ShortCutViewHolder(ShortCutAdapter adapter){
		this.adapter=adapter;
	}
	
	ImageView iconView;
	TextView  nameText;
	final ShortCutAdapter adapter;
}

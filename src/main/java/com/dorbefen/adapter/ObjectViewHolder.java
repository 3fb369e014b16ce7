/*
 * Caches the single text view of one object row and its adapter.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class ObjectViewHolder {

	ObjectViewHolder(ObjectListAdapter adapter){
		this.adapter=adapter;
	}

	TextView textView;
	final ObjectListAdapter adapter;
	
}

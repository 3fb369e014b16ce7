package com.dorbefen.adapter;

import android.widget.TextView;

/**
 * Caches the description, time and points text views of one points row for ScoreListAdapter.
 */
class ScoreViewHolder {
	final ScoreListAdapter adapter;
	TextView desc;
	TextView time;
	TextView scoreNum;

	ScoreViewHolder(ScoreListAdapter adapter) {
		this.adapter = adapter;
	}

}

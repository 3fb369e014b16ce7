/*
 * Caches the description and time views of one trajectory row, plus its adapter.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

final class TrajectoryViewHolder {

	TrajectoryViewHolder(TrajectoryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView descriptionText;
	TextView timeText;
	final TrajectoryAdapter adapter;
}

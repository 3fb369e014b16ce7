/*
 * Lists Trajectory entries as rows of trajectory_item, each showing a description and a time
 * string.
 */
package com.dorbefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.Trajectory;

import java.util.List;

public class TrajectoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Trajectory> trajectories;

	public TrajectoryAdapter(Context context, List<Trajectory> trajectories) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.trajectories = trajectories;
	}

	@Override
	public int getCount() {

		int count = 0;
		try {
			// A null list throws here and is caught, so the count stays 0.
			count = trajectories.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position, and getItemId returns 0 for all of them.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Silences lint for inflating with a null parent, under which the row root's layout_
	 * attributes are not applied.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder is built on every call, but it is stored only for a freshly inflated row;
		// recycled rows take theirs from the tag.
		TrajectoryViewHolder holder = new TrajectoryViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trajectory_item, null);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.descriptionText);
			holder.timeText = (TextView) convertView.findViewById(R.id.orderTimeText);
			convertView.setTag(holder);
		} else {
			holder = (TrajectoryViewHolder) convertView.getTag();
		}

		holder.descriptionText.setText(trajectories.get(position).getDes());
		holder.timeText.setText(trajectories.get(position).getTime());

		return convertView;
	}

}

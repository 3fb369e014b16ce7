/*
 * Adapts a list of city beans to rows inflated from item_cityselect, each showing getCity_name().
 * Each row's SingleTextViewHolder is kept as its tag and reused on recycling.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.Response_CitySelect_Citys;

import java.util.List;

/**
 * Lists the selectable cities by name, one text row each.
 */
public class CitySelectAdapter extends BaseAdapter {

	private List<Response_CitySelect_Citys> cities;
	private LayoutInflater inflater;

	public CitySelectAdapter(List<Response_CitySelect_Citys> cities, Context context) {
		this.cities = cities;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView read the list directly and rely on
		// being called only for positions below this count.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleTextViewHolder holder;
		if (convertView == null) {
			// Passing the parent with false takes the parent's layout params without attaching the
			// row; the list adds the row itself.
			convertView = inflater.inflate(R.layout.item_cityselect, parent, false);
			// The holder is given the adapter, and only its textView field is used here.
			holder = new SingleTextViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.city_item_name);
			convertView.setTag(holder);
		} else {
			holder = (SingleTextViewHolder) convertView.getTag();
		}
		holder.textView.setText(cities.get(position).getCity_name());
		return convertView;
	}
}

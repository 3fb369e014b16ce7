/*
 * Binds a list of Response8071.Driver items to checkbox rows that show the driver name, car name
 * and server count. It keeps each row's checked flag in a map keyed by list position. The
 * constructor replaces that map, initDate fills it with false, and getView reads it to set each
 * checkbox. So initDate must run with the same list before rows are drawn. Callers read and change
 * selections through getIsSelected.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.Response8071;

import java.util.HashMap;
import java.util.List;

public class DriverSelectAdapter extends BaseAdapter {

	private List<Response8071.Driver> drivers;
	private Context context;
	/**
	 * The map is static, so all instances share it and building a new adapter clears the
	 * selections of any earlier one.
	 */
	private static HashMap<Integer, Boolean> selectedMap;
	private Handler handler;

	public DriverSelectAdapter(List<Response8071.Driver> drivers,
			Context context, Handler handler) {
		this.drivers = drivers;
		this.context = context;
		this.handler = handler;
		selectedMap = new HashMap<Integer, Boolean>();
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	/**
	 * Returns the live map rather than a copy, so flags a caller changes show up on the next
	 * getView.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return selectedMap;
	}

	@Override
	public Object getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverSelectViewHolder holder = null;
		// A fresh row is inflated and its child views are looked up once into a holder. A recycled
		// row brings that holder back through its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_single_item_rowlayout, null);
			holder = new DriverSelectViewHolder(this);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBoxDriverName);
			holder.name = (TextView) convertView.findViewById(R.id.ticketId);
			holder.serverCount = (TextView) convertView
					.findViewById(R.id.personCount);
			convertView.setTag(holder);
		} else {
			holder = (DriverSelectViewHolder) convertView.getTag();
		}
		// 根据isSelected来设置checkbox的选中状况
		holder.checkBox.setChecked(getIsSelected().get(position));
		Response8071.Driver driver = drivers.get(position);
		// A null driver leaves the texts the recycled view already had.
		if (driver != null) {
			String name = driver.getName();
			String car_name = driver.getCar_name();
			String server_count = driver.getServer_count();
			// Null or empty values are written as an empty string, so a recycled row never keeps
			// the previous driver's text.
			if (!TextUtils.isEmpty(name)) {
				holder.checkBox.setText(name);
			} else {
				holder.checkBox.setText("");
			}
			if (!TextUtils.isEmpty(car_name)) {
				holder.name.setText(car_name);
			} else {
				holder.name.setText("");
			}
			if (!TextUtils.isEmpty(server_count)) {
				holder.serverCount.setText(server_count);
			} else {
				holder.serverCount.setText("");
			}
		}
		return convertView;
	}

	/**
	 * 初始化isSelected的数据
	 */
	public void initDate(List<Response8071.Driver> list) {
		// Keys run from 0 to size-1 to match getView positions, and an empty list adds nothing.
		// Calling this again resets every flag to false.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
	}
}

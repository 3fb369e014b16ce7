/*
 * Shows DriverList entries as item_driver_list rows with a mobile number, state and award. getView
 * inflates the layout only when no recycled view is given and caches the three TextViews in a
 * DriverListViewHolder stored as the tag. It then writes each field, clearing empty ones so
 * recycled rows keep nothing stale. AwardLogAdapter uses the same layout but fills the three ids
 * from different fields.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.DriverList;

import java.util.List;

public class DriverListAdapter extends BaseAdapter {

	private List<DriverList> driverList;
	private LayoutInflater inflater;
	private Context context;
	
	public DriverListAdapter(List<DriverList> driverList, Context context) {
		this.driverList = driverList;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return driverList.size();
	}

	@Override
	public Object getItem(int position) {
		return driverList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverListViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_driver_list, null);
			holder = new DriverListViewHolder();
			// tv_mobile takes the number, tv_min_price the state and tv_money the award.
			holder.mobileText = (TextView) convertView.findViewById(R.id.tv_mobile);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_min_price);
			holder.awardText = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (DriverListViewHolder) convertView.getTag();
		}
		String mobile = driverList.get(position).getMobile_no(); // 手机号
		String state = driverList.get(position).getState(); // 状态
		String money = driverList.get(position).getAward(); // 返利金额
		if (!TextUtils.isEmpty(state)) {
			holder.stateText.setText(state);
		} else {
			holder.stateText.setText("");
		}
		if (!TextUtils.isEmpty(mobile)) {
			holder.mobileText.setText(mobile);
		} else {
			holder.mobileText.setText("");
		}
		if (!TextUtils.isEmpty(money)) {
			holder.awardText.setText(money);
		} else {
			// An empty award shows "0" rather than a blank, so the amount column is never empty.
			holder.awardText.setText("0");
		}
		return convertView;
	}

}

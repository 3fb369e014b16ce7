/*
 * Binds each AwardLog to an item_driver_list row for a list view. getView inflates the layout only
 * when no recycled view is given, caches the three TextViews in an AwardLogViewHolder kept as the
 * view's tag, then writes the masked user name, the user state and the return money with a ￥
 * prefix. The list is kept by reference, so getCount reads its current size on each call.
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
import com.dorbefen.bean.AwardLog;

import java.util.List;

public class AwardLogAdapter extends BaseAdapter {

	private List<AwardLog> logs;
	private LayoutInflater inflater;
	
	public AwardLogAdapter(List<AwardLog> logs, Context context) {
		inflater = LayoutInflater.from(context);
		this.logs = logs;
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AwardLogViewHolder holder = null;
		if (convertView == null) {
			// tv_money receives the money, tv_mobile the masked name and tv_min_price the state.
			convertView = inflater.inflate(R.layout.item_driver_list, null);
			holder = new AwardLogViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_mobile);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_min_price);
			convertView.setTag(holder);
		} else {
			holder = (AwardLogViewHolder) convertView.getTag();
		}
		String mobile = logs.get(position).getUserName();
		if (!TextUtils.isEmpty(mobile)) {
			// Only names longer than three characters are masked. For example, "12345678901" keeps
			// its first three and last four characters and becomes "123****8901", while "12345"
			// becomes "123**".
			if (mobile.length() > 3) {
				// 用*遮住第4到第7个字符
				int end = Math.min(7, mobile.length());
				String str = mobile.substring(3, end);
				int num = str.length();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < num; i++) {
					buffer.append("*");
				}
				mobile = mobile.substring(0, 3) + buffer.toString() + mobile.substring(end);
			}
			holder.stateText.setText(mobile);
		} else {
			// Clearing the text keeps a recycled row from showing an earlier entry's name.
			holder.stateText.setText("");
		}
		holder.moneyText.setText(logs.get(position).getUserState());
		holder.nameText.setText("￥" + logs.get(position).getReturnMoney());
		return convertView;
	}
}

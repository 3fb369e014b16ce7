/*
 * Lists payment channels from DialogPayModeBean entries as item_pay_mode rows with an icon, name
 * and discount text. getView caches the views in a PayModeViewHolder tagged on the row, then sets
 * the icon by position from payIcons, so the list order must match that array. getCount returns 0
 * for a null list, and getItem and getItemId return no data.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.DialogPayModeBean;

import java.util.List;

public class PayModeAdapter extends BaseAdapter{
	    
	private Context context;
	private LayoutInflater inflater;
	private List<DialogPayModeBean> payModes;
	/**
	 * The array is indexed directly by row position, so entry 0 is the first row's icon and
	 * payModes can hold at most five entries.
	 */
	private int[] payIcons = { R.drawable.yz_balance_pay_small,
			R.drawable.yz_wechat_pay_small, R.drawable.yz_alipay_small,
			R.drawable.yz_shunfeng_pay_small, R.drawable.yz_jd_pay};


	public PayModeAdapter(Context context, List<DialogPayModeBean> payModes) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.payModes = payModes;
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			count = payModes.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayModeViewHolder holder = new PayModeViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pay_mode, null);
			holder.discountText = (TextView) convertView.findViewById(R.id.tv_uppay_dis);
			holder.modeText = (TextView) convertView.findViewById(R.id.tv_pay_mode);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_pay); 
			convertView.setTag(holder);
		} else {
			holder = (PayModeViewHolder) convertView.getTag();
		}
		// Visibility changes only when the discount is non-empty. Rows 0, 1 and 3 show it, rows 4
		// and 5 hide it, and row 2 keeps whatever visibility the view already had.
		if (!TextUtils.isEmpty(payModes.get(position).getDiscount())) {
			switch(position) {
			case 0:
				holder.discountText.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.discountText.setVisibility(View.VISIBLE);
				break;

			case 2:

				break;

			case 3:
				holder.discountText.setVisibility(View.VISIBLE);
				break;
			case 4:
				holder.discountText.setVisibility(View.GONE);
				break;
			case 5:
				holder.discountText.setVisibility(View.GONE);
				break;
			}
		}	
		holder.discountText.setText(payModes.get(position).getDiscount());
		holder.modeText.setText(payModes.get(position).getPaymode());
		holder.iconView.setImageResource(payIcons[position]);
		return convertView;
	}
}

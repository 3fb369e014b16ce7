package com.dorbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.Response_HisGoodsList_8039_scoreOrderList;

import java.util.List;

/**
 * Shows exchange-history records, each with a product picture, product name, points spent,
 * purchase time and quantity. add appends further records and refreshes the list. getView reuses
 * rows through an ExchangeViewHolder stored in the view's tag. Every text field is cleared when
 * its value is empty, so recycled rows carry nothing over.
 */
public class ExchangeHistoryAdapter extends BaseAdapter {
	private List<Response_HisGoodsList_8039_scoreOrderList> items;
	AQuery query ;
	private Context context;
	public ExchangeHistoryAdapter(List<Response_HisGoodsList_8039_scoreOrderList> items, Context context) {
		this.items = items;
		query = new AQuery(context);
		this.context = context;
	} 
	
	/**
	 * Appends records and notifies the list. An exception from addAll, such as a null argument, is
	 * printed and the refresh still runs.
	 */
	public void add(List<Response_HisGoodsList_8039_scoreOrderList> list) {
		try {
			items.addAll(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ExchangeViewHolder holder;
		if (convertView == null) {
			// The holder is created only for a fresh row; a recycled row returns its own holder
			// from the tag.
			holder = new ExchangeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_exchangehistory_list_item, null);

			holder.picture = (ImageView) convertView.findViewById(R.id.leftImage);
			holder.proName = (TextView) convertView.findViewById(R.id.pro_name);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.buyTime = (TextView) convertView.findViewById(R.id.submitTime);
			holder.proNum = (TextView) convertView.findViewById(R.id.personCount);			
			convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		// AQuery's image call gets target width 0 and bg_nothing_list as its fallback drawable. An
		// empty URL shows that same drawable directly.
		if( !TextUtils.isEmpty(items.get(position).getPro_pic()))
			query.id(holder.picture).image(items.get(position).getPro_pic(), true, true, 0 ,R.drawable.bg_nothing_list);
		else
			holder.picture.setImageResource(R.drawable.bg_nothing_list);

		if( !TextUtils.isEmpty(items.get(position).getPro_name()))
		holder.proName.setText(items.get(position).getPro_name());
		else
		holder.proName.setText("");
		
		// The points label reads "points used:" followed by the raw score string.
		if( !TextUtils.isEmpty(items.get(position).getScore()))
		holder.score.setText("消耗积分  ："+ items.get(position).getScore());
		else
		holder.score.setText("");

		if( !TextUtils.isEmpty(items.get(position).getBuy_time()))
		holder.buyTime.setText(items.get(position).getBuy_time().subSequence(0, 11));
		else
		holder.buyTime.setText("");

		if( !TextUtils.isEmpty(items.get(position).getPro_num()))
		holder.proNum.setText("兑换数量  ："+ items.get(position).getPro_num());
		else
		holder.proNum.setText("");
		
		// Applied on every bind because the row view may be a recycled one.
		convertView.setEnabled(false);
		
		return convertView;

	}

}

/*
 * Shows points-history entries with a description, time and signed, colored points amount. add
 * appends entries and refreshes the list. getView reuses rows through a ScoreViewHolder kept in
 * the view's tag.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.Response_MyIntegral_Scores;

import java.util.List;

public class ScoreListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Response_MyIntegral_Scores> scores;
	private Context context;
	public ScoreListAdapter(List<Response_MyIntegral_Scores> scores, Context context){
		inflater = LayoutInflater.from(context);
		this.scores = scores;
		this.context = context;
	}
	
	/**
	 * An exception from addAll, such as a null argument, is printed and the list is still
	 * notified.
	 */
	public void add(List<Response_MyIntegral_Scores> list){
		try {
			scores.addAll(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_scorelist_list_item, null);
			holder = new ScoreViewHolder(this);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.scoreNum = (TextView)convertView.findViewById(R.id.score_num);
			holder.desc = (TextView)convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		}else{
			holder = (ScoreViewHolder)convertView.getTag();
		}
		holder.desc.setText(scores.get(position).getDesc());
		holder.time.setText(scores.get(position).getTime());
		String scoreNum = scores.get(position).getScore_num();
		holder.time.setText(scores.get(position).getTime());
		// Type "2" is shown as a deduction: score_num "30" becomes "-30" in red. Any other type is
		// shown as a gain in green, e.g. "+30". getType must not be null.
		if(scores.get(position).getType().equals("2")){
			holder.scoreNum.setText("-"+scoreNum);
			holder.scoreNum.setTextColor(context.getResources().getColor(R.color.red));
		}else{
			holder.scoreNum.setText("+"+scoreNum);
			holder.scoreNum.setTextColor(context.getResources().getColor(R.color.green));
		}
		return convertView;
	}

}

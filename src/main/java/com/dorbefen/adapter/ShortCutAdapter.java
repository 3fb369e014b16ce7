/*
 * Shows ShortCutSave entries as tiles from short_cut_item, choosing each tile's icon drawable from
 * the entry's type string and showing its name, or empty text when there is none.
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
import com.dorbefen.bean.ShortCutSave;

import java.util.List;

public class ShortCutAdapter extends BaseAdapter{

	private List<ShortCutSave> shortCuts;//快捷方式对象
	/**
	 * Kept so an inflater can be fetched whenever a new tile has to be inflated.
	 */
	private Context context;
	
	public ShortCutAdapter(List<ShortCutSave> shortCuts,Context context){
		this.shortCuts=shortCuts;
		this.context = context;
		
	}
	
	@Override
	public int getCount() {
		
		// shortCuts must be non-null, because size() is called without a guard.
		return shortCuts.size();
	}

	@Override
	public Object getItem(int position) {
		
		return shortCuts.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShortCutViewHolder holder = null;
		if(convertView == null){
			// The holder and the inflation happen only for a new tile; recycled tiles reuse the
			// holder from their tag.
			holder = new ShortCutViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.short_cut_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iconImage);
			holder.nameText = (TextView)convertView.findViewById(R.id.nameText);
			convertView.setTag(holder);
		}else{
			holder = (ShortCutViewHolder)convertView.getTag();
		}
		
		ShortCutSave shortCut = shortCuts.get(position);
		if(shortCut!=null){
			
			// Type to drawable: "000000" short_cut_8, "5" short_cut_0, "2" short_cut_1, "6"
			// short_cut_2, "3" short_cut_3, "4" short_cut_4, "1" short_cut_5; the isEmpty check
			// keeps a null type away from equals, and any other type sets no image.
			String type = shortCut.getType();
			if(!TextUtils.isEmpty(type)&&type.equals("000000")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_8);
			
			}else if(!TextUtils.isEmpty(type)&&type.equals("5")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_0);
			
			}else if(!TextUtils.isEmpty(type)&&type.equals("2")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_1);
			
			}else if(!TextUtils.isEmpty(type)&&type.equals("6")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_2);
			
			}else if(!TextUtils.isEmpty(type)&&type.equals("3")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_3);
			
			}else if(!TextUtils.isEmpty(type)&&type.equals("4")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_4);
				
			}else if(!TextUtils.isEmpty(type)&&type.equals("1")){
				
				holder.iconView.setImageResource(R.drawable.short_cut_5);
			}
			String nameString = shortCut.getName();
			// An empty name clears the text, so a recycled row keeps no earlier name.
			if(!TextUtils.isEmpty(nameString)){
				holder.nameText.setText(nameString);
			}else{
				holder.nameText.setText("");
			}
		}
		
		return convertView;
	}

}

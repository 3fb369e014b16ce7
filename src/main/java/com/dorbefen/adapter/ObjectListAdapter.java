/*
 * Lists arbitrary objects in single-text rows of address_selector_item, each row showing its
 * object's toString().
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;

import java.util.List;

public class ObjectListAdapter extends BaseAdapter{

	private List<Object> items=null;
	private Context context;
	
	public ObjectListAdapter(List<Object> items,Context context){
		
		this.items=items;
		this.context=context;
		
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

		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ObjectViewHolder holder = null;
		if(convertView==null){
			holder=new ObjectViewHolder(this);
			// An inflater is fetched from the stored context only when a new row is needed;
			// recycled rows skip inflation.
			convertView=LayoutInflater.from(context).inflate(R.layout.address_selector_item, null);
			holder.textView=(TextView)convertView.findViewById(R.id.objectItemText);
			convertView.setTag(holder);
		}else{
			holder=(ObjectViewHolder)convertView.getTag();
		}
		
		// A null element throws here, because toString() is called on it directly.
		holder.textView.setText(items.get(position).toString());
		return convertView;
	}

}

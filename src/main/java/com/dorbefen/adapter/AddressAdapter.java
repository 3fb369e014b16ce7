/*
 * Binds a list of AddressName beans to two-line rows of address_item, showing the name on the
 * first line and the address on the second, and reuses a recycled row together with the holder
 * stored in its tag.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.AddressName;

import java.util.List;

public class AddressAdapter extends BaseAdapter{

	private List<AddressName> addresses;
	private LayoutInflater inflater;
	
	@SuppressWarnings("unused")
	private Context context;
	
	public AddressAdapter(Context context,List<AddressName> addresses){
		
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.addresses=addresses;
		
	}
	
	@Override
	public int getCount() {
		
		// A null list makes size() throw, which is caught, so the count stays 0 and no rows are
		// shown.
		int count = 0;
		try{
			count=addresses.size();
		}catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position, and getItemId returns 0, so callers cannot get a bean
		// back through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh holder is built on every call, but it is stored only when a new row is inflated;
		// a recycled row replaces it with the one from its tag.
		AdapterViewHolder holder = new AdapterViewHolder(this);
		if(convertView==null){
			convertView = inflater.inflate(R.layout.address_item, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.firstRowText);
			holder.secondText = (TextView) convertView.findViewById(R.id.secondRowText);
			convertView.setTag(holder);
		}else{
			holder = (AdapterViewHolder) convertView.getTag();
		}
		
		holder.firstText.setText(addresses.get(position).getName());
		holder.secondText.setText(addresses.get(position).getAddress());
		
		return convertView;
	}

}

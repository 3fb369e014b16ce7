/*
 * Shows Receiver entries as rows of receiver_item with address, name and phone, and puts a
 * placeholder in place of an empty name or phone. Tapping the phone text dials that number. The
 * receivers list and context are package-visible so that ReceiverCallListener can read them when
 * clicked.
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
import com.dorbefen.parms_model.Receiver;

import java.util.List;

public class ReceiverAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	List<Receiver> receivers=null;
	Context context;
	public ReceiverAdapter(List<Receiver> receivers,Context context){
		
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.receivers=receivers;
	}
	
	@Override
	public int getCount() {
		
		return receivers.size();
	}

	@Override
	public Object getItem(int position) {
		
		return receivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		ReceiverViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.receiver_item,null);
			holder = new ReceiverViewHolder(this);
			holder.addressText=(TextView)convertView.findViewById(R.id.sendAddressText);
			holder.nameText=(TextView)convertView.findViewById(R.id.receiverText);
			holder.phoneText=(TextView)convertView.findViewById(R.id.receiverPhone);
			holder.hintText=(TextView)convertView.findViewById(R.id.hintUserText);
			convertView.setTag(holder);
		}else{
			holder=(ReceiverViewHolder)convertView.getTag();
		}
		
		holder.addressText.setText(receivers.get(position).getReceiver_add());
		// TextUtils.isEmpty treats null and "" alike, so both show the "not filled in"
		// placeholder.
		if(!TextUtils.isEmpty(receivers.get(position).getReceiver())){
			holder.nameText.setText(receivers.get(position).getReceiver());
		}else{
			holder.nameText.setText("用户未填写");
		}
		// With a number, the phone view is shown and the hint is cleared; without one, the phone
		// view is hidden and the hint shows the placeholder, so a recycled row never keeps the
		// other state.
		if(!TextUtils.isEmpty(receivers.get(position).getReceiver_no())){
			holder.phoneText.setText(receivers.get(position).getReceiver_no());
			holder.phoneText.setVisibility(View.VISIBLE);
			holder.hintText.setText("");
		}else{
			holder.phoneText.setVisibility(View.GONE);
			holder.hintText.setText("用户未填写");
		}
		//打电话
		holder.phoneText.setOnClickListener(new ReceiverCallListener(this,position));
		// The listener attached above is replaced on every call, so a recycled row dials for its
		// current position.
		return convertView;
	}
}

/*
 * Shows MessageResult items as rows with message content and submit time. Each row's two text
 * views are cached in a MessageViewHolder kept in the view's tag.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.MessageResult;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MessageResult> messages;
	public MessageAdapter(Context context , List<MessageResult> messages){
		inflater = LayoutInflater.from(context);
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built on every call, but for a recycled view it is replaced by the one from
		// the tag. Only a fresh row fills it in.
		MessageViewHolder holder = new MessageViewHolder(this);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_message_list_item, null);
			holder.content = (TextView)convertView.findViewById(R.id.txtContent);
			holder.time = (TextView)convertView.findViewById(R.id.submitTime);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder)convertView.getTag();
		}
		// Both texts are set unconditionally from the record, so each bind overwrites whatever a
		// recycled row showed.
		holder.content.setText(messages.get(position).getMsg_content());
		holder.time.setText(messages.get(position).getSubmit_time());
		return convertView;
	}
}

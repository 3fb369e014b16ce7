/*
 * Caches the name, phone, address and hint views of one receiver row with its adapter.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class ReceiverViewHolder{

	 ReceiverViewHolder(ReceiverAdapter adapter){
		 this.adapter=adapter;
	 }
	 
	public TextView nameText;//收货人姓名
	public TextView phoneText;//收货人电话
	public TextView addressText;//收货人地址
	public TextView hintText;
	final ReceiverAdapter adapter;
}

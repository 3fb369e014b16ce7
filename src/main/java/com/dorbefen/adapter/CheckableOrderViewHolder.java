/*
 * Caches the widgets of one checkable order row so they are looked up once per inflated row, plus
 * the adapter that built it.
 */
package com.dorbefen.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckableOrderViewHolder{

	public CheckableOrderViewHolder(CheckableOrderAdapter adapter){
		this.adapter=adapter;
	}
	public TextView priceText;//价钱
	public TextView submitTimeText;//下单时间
	public TextView senderAddressText;//发货人地址
	public TextView receiverAddressText;//收货人地址
	public TextView stateText;//订单状态
	public CheckBox checkBox;
	final CheckableOrderAdapter adapter;
	
}

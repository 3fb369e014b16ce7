/*
 * Caches the price, time, address, status and type views of one order row, along with the adapter
 * that owns it.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder{

	OrderViewHolder(OrderAdapter adapter){
		this.adapter=adapter;
	}
	TextView priceText;//价钱
	TextView submitTimeText;//下单时间
	TextView senderAddressText;//发货人地址
	TextView receiverAddressText;//收货人地址
	TextView stateText;//订单状态
	TextView extraText;
	TextView classifyText;//订单类型
	ImageView classifyIcon;//订单标识
	final OrderAdapter adapter;
	
}

/*
 * Renders OrderResult entries as checkable rows of checkable_order_item with price, submit time,
 * both addresses and a check box set from each order's own checked flag. add appends to the
 * caller's list, which is held by reference, and then refreshes the rows. A separate static map
 * from row index to checked flag is filled by initDate and returned by getIsSelected, and getView
 * never reads it.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.OrderResult;

import java.util.HashMap;
import java.util.List;

public class CheckableOrderAdapter extends BaseAdapter {

	private List<OrderResult> orders;//订单对象
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares one map, and each constructor call replaces it with an
	 * empty one.
	 */
	private static HashMap<Integer,Boolean> isSelectedMap;
	
	public CheckableOrderAdapter(Context context,List<OrderResult> orders){
		
		inflater=LayoutInflater.from(context);
		this.orders=orders;
		isSelectedMap=new HashMap<Integer, Boolean>();
	}
	 /**
	  * Appends to the list given to the constructor; if that list is null or refuses addAll, the
	  * exception is printed and the refresh still runs.
	  */
	 public  void add(List<OrderResult> list){
	        try {
	            this.orders.addAll(list);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        notifyDataSetChanged();
	 }
	@Override
	public int getCount() {
		int count = 0;
		try{
			// A null list throws here and is caught, so it counts as 0 rows.
			count = orders.size();
		}catch (Exception e) {
		}
		return count;
	}

	public HashMap<Integer,Boolean> getIsSelected(){
		
		return isSelectedMap;
	}
	
	@Override
	public Object getItem(int position) {
		
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CheckableOrderViewHolder holder=null;
		if(convertView==null){
			
			holder = new CheckableOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.checkable_order_item, null);
			
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.checkOrder);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.priceText=(TextView)convertView.findViewById(R.id.priceText);
			holder.submitTimeText=(TextView)convertView.findViewById(R.id.orderTimeText);
			holder.senderAddressText=(TextView)convertView.findViewById(R.id.senderAddressText);
			holder.receiverAddressText=(TextView)convertView.findViewById(R.id.receiverAddressText);
			holder.stateText=(TextView)convertView.findViewById(R.id.stateText);
			// The state label is hidden when a row is inflated, so the status text written below
			// is set but not shown.
			holder.stateText.setVisibility(View.GONE);
			convertView.setTag(holder);
		}else{
			
			holder=(CheckableOrderViewHolder)convertView.getTag();
		}
		
		if(orders.get(position)!=null){
			
			holder.checkBox.setChecked(orders.get(position).isChecked());
			holder.priceText.setText("￥ "+orders.get(position).getReal_price());
			holder.submitTimeText.setText("下单时间： "+orders.get(position).getSubmit_time());
			holder.senderAddressText.setText("发货地址： "+orders.get(position).getSender_add());
			
			// Classify "4" shows the first entry of getReceivers, which must hold at least one
			// receiver; a null classify throws here.
			if(orders.get(position).getClassify().equals("4"))
				holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceivers().get(0).getReceiver_add());
			else
				holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
			
			//订单状态
			switch (Integer.parseInt(orders.get(position).getState())) {
			// getState must be a decimal integer, or parseInt throws; codes outside 1 to 8 get the
			// unknown-state label.
			case 1:
				holder.stateText.setText("提单成功");
				break;
			case 2:
				holder.stateText.setText("接单成功");
				break;
			case 3:
				holder.stateText.setText("取货中");
				break;
			case 4:
				holder.stateText.setText("配送中");
				break;
			case 5:
				holder.stateText.setText("配送完成");
				break;
			case 6:
				holder.stateText.setText("司机反单");
				break;
			case 7:
				holder.stateText.setText("用户取消");
				break;
			case 8:
				holder.stateText.setText("5分钟内无车辆接单");
				break;
			default:
				holder.stateText.setText("状态不明");
				break;
			}
		}
		return convertView;
	}
	
	/**
	 * Stores each order's checked flag in the shared map under its index, e.g. flags false, true,
	 * false give {0=false, 1=true, 2=false}; keys beyond this list's size from an earlier call
	 * stay in the map.
	 */
	public void initDate(List<OrderResult> orders){
		
		for(int i=0;i<orders.size();i++){
			
			getIsSelected().put(i, orders.get(i).isChecked());
		}
	}
}

/*
 * Renders OrderResult entries as rows of order_item showing price, submit time, sender and
 * receiver addresses, an order-type label with icon, and a status label. The classify string picks
 * both the type label and the icon, and the state string is parsed to pick the status label. Rows
 * are recycled through the tagged OrderViewHolder, so every field is rewritten on each call.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.OrderResult;

import java.util.List;

@SuppressWarnings("unused")
public class OrderAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<OrderResult> orders;//订单对象
	
	public OrderAdapter(Context context,List<OrderResult> orders){
		
		inflater=LayoutInflater.from(context);
		this.orders=orders;
	}
	
	@Override
	public int getCount() {
		
		return orders.size();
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
		
		OrderViewHolder holder =null;
		if(convertView==null){
			
			holder = new OrderViewHolder(this);
			convertView=inflater.inflate(R.layout.order_item, null);
			
			holder.priceText=(TextView)convertView.findViewById(R.id.priceText);
			holder.submitTimeText=(TextView)convertView.findViewById(R.id.orderTimeText);
			holder.senderAddressText=(TextView)convertView.findViewById(R.id.senderAddressText);
			holder.receiverAddressText=(TextView)convertView.findViewById(R.id.receiverAddressText);
			holder.extraText=(TextView)convertView.findViewById(R.id.specialText);
			holder.stateText=(TextView)convertView.findViewById(R.id.stateText);
			holder.classifyText=(TextView)convertView.findViewById(R.id.classifyText);
			holder.classifyIcon=(ImageView)convertView.findViewById(R.id.classifyIcon);
			
			convertView.setTag(holder);
		}else{
			
			holder=(OrderViewHolder)convertView.getTag();
		}
		
		holder.priceText.setText("￥ "+orders.get(position).getPrice());
		holder.submitTimeText.setText("下单时间： "+orders.get(position).getSubmit_time());
		holder.senderAddressText.setText("发货地址： "+orders.get(position).getSender_add());
		
		// Classify "4" reads the first element of getReceivers, which must be non-empty; a null
		// classify throws NullPointerException.
		if(orders.get(position).getClassify().equals("4"))
			holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceivers().get(0).getReceiver_add());
		else
			holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
		// Visibility is reset here because type "5" hides the receiver line, and a recycled row
		// would otherwise carry that hidden state into another type.
		holder.receiverAddressText.setVisibility(View.VISIBLE);
		
		//判断订单类型
			if(orders.get(position).getClassify().equals("4")){
				
				// Type labels: "4" multi-point, "2" booked by time, "3" metered by distance, "5"
				// house moving with no receiver line, and any other value single-point; types "3"
				// and "5" share trip_icon.
				holder.classifyText.setText("多点");
				holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceivers().get(0).getReceiver_add());
				// setBackgroundResource draws the icon as the view's background, not as its image
				// source.
				holder.classifyIcon.setBackgroundResource(R.drawable.save_classify_5);
			}else{
				
				if(orders.get(position).getClassify().equals("2")){
					
					holder.classifyText.setText("包时");
					holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
					holder.classifyIcon.setBackgroundResource(R.drawable.order_type_bao_shi);
					
				}else if(orders.get(position).getClassify().equals("3")){
					
					holder.classifyText.setText("计程");
					holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
					holder.classifyIcon.setBackgroundResource(R.drawable.trip_icon);
					
				}else if(orders.get(position).getClassify().equals("5")){
					
					holder.classifyText.setText("搬家");
					holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
					holder.receiverAddressText.setVisibility(View.GONE);
					holder.classifyIcon.setBackgroundResource(R.drawable.trip_icon);
				}
				else{
					
					holder.classifyText.setText("单点");
					holder.receiverAddressText.setText("收货地址： "+orders.get(position).getReceiver_add());
					holder.classifyIcon.setBackgroundResource(R.drawable.order_classify_0);
				}
			}
			//订单状态
			switch (Integer.parseInt(orders.get(position).getState())) {
			// Codes 1 to 10 read: submitted, accepted, picking up, delivering, delivered, returned
			// by driver, cancelled by user, no vehicle within 5 minutes, awaiting payment,
			// customer service dispatching; any other code gets the unknown label, and a
			// non-numeric state makes parseInt throw.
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
				holder.stateText.setText("司机返单");
				break;
			case 7:
				holder.stateText.setText("用户取消");
				break;

			case 8:
				holder.stateText.setText("5分钟内无车辆接单");
				break;
			case 9:
				holder.stateText.setText("待支付");
				break;
			case 10:
				holder.stateText.setText("客服派单中");
				break;
			default:
				holder.stateText.setText("状态不明");
				break;
			}
		return convertView;
	}
}

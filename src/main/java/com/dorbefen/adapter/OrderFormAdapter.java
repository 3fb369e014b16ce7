/*
 * Shows OrderResult items as rows with price, submit time, sender address, receiver address, an
 * order-type label with icon, and a status label. The classify code picks the type label, the icon
 * and which receiver address, if any, is shown. The numeric state code picks the status text.
 * Child views are cached in a holder stored in each row's tag.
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
import com.dorbefen.parms_model.Receiver;

import java.util.List;

public class OrderFormAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderResult> orders;

	public OrderFormAdapter(Context context, List<OrderResult> orders) {
		inflater = LayoutInflater.from(context);
		this.orders = orders;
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
		// A holder is built on every call, and for a recycled view it is replaced by the tagged
		// one.
		AddressViewHolder holder = new AddressViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_inf_list_items, null);
			holder.firstText = (TextView) convertView
					.findViewById(R.id.txt_left);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.submitTime);
			holder.thirdText = (TextView) convertView
					.findViewById(R.id.txt_right2);
			holder.fourthText = (TextView) convertView
					.findViewById(R.id.txt_right);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imgLft);
			holder.sixthText = (TextView) convertView.findViewById(R.id.type);
			holder.fifthText = (TextView) convertView
					.findViewById(R.id.orderStatus);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		OrderResult result = orders.get(position);
		// The price is shown after the yuan sign and a space, e.g. "￥ 25" for price 25.
		holder.firstText.setText("￥ " + result.getPrice());
		holder.secondText.setText(result.getSubmit_time());
		holder.thirdText.setText(result.getSender_add());
		// Classify codes map as follows: "4" is multi-point, "2" is hourly, "3" is metered and "5"
		// is moving, and any other value is single-point. getClassify must not be null, since
		// equals is called on it.
		if (result.getClassify().equals("4")) {
			holder.sixthText.setText("多点");
			holder.fourthText.setVisibility(View.VISIBLE);
			// Multi-point orders show the first receiver's address, so getReceivers needs at least
			// one element, and that element is cast to Receiver.
			holder.fourthText.setText(((Receiver) result.getReceivers().get(0))
					.getReceiver_add());
			holder.iconView.setBackgroundResource(R.drawable.icon_multi);
		} else if (result.getClassify().equals("2")) {
			holder.sixthText.setText("包时");
			holder.fourthText.setVisibility(View.VISIBLE);
			holder.fourthText.setText(result.getReceiver_add());
			holder.iconView.setBackgroundResource(R.drawable.icon_baoshintius);
		} else if (result.getClassify().equals("3")) {
			holder.sixthText.setText("计程");
			holder.fourthText.setVisibility(View.VISIBLE);
			holder.fourthText.setText(result.getReceiver_add());
			holder.iconView.setBackgroundResource(R.drawable.icon_home);
		} else if (result.getClassify().equals("5")) {
			holder.sixthText.setText("搬家");
			// Moving orders hide the receiver line. Every other branch sets it visible again,
			// because a recycled row may have had it hidden.
			holder.fourthText.setVisibility(View.GONE);
			holder.iconView.setBackgroundResource(R.drawable.icon_home);
		} else {
			holder.fourthText.setVisibility(View.VISIBLE);
			holder.sixthText.setText("单点");
			holder.fourthText.setText(result.getReceiver_add());
			holder.iconView.setBackgroundResource(R.drawable.icon_single);
		}
		// The state must parse as an integer; null or non-numeric text makes parseInt throw. For
		// example, "9" shows "awaiting payment", and numbers outside 1 to 10 show "status
		// unknown".
		switch (Integer.parseInt(result.getState())) {
		case 1:
			holder.fifthText.setText("提单成功");
			break;
		case 2:
			holder.fifthText.setText("接单成功");
			break;
		case 3:
			holder.fifthText.setText("取货中");
			break;
		case 4:
			holder.fifthText.setText("配送中");
			break;
		case 5:
			holder.fifthText.setText("配送完成");
			break;
		case 6:
			holder.fifthText.setText("司机返单");
			break;
		case 7:
			holder.fifthText.setText("用户取消");
			break;
		case 8:
			holder.fifthText.setText("5分钟内无车辆接单");
			break;
		case 9:
			holder.fifthText.setText("待支付");
			break;
		case 10:
			holder.fifthText.setText("客服派单中");
			break;
		default:
			holder.fifthText.setText("状态不明");
			break;
		}
		return convertView;
	}
}

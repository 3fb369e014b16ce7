/*
 * Shows TransactionDetail entries as item_transaction_detail rows with a type label, a signed
 * amount and a time. getView caches the three TextViews in a TransactionViewHolder set as the
 * row's tag and clears them. It then maps the type code to a label and picks the amount's sign and
 * colour. Codes 1, 8 and 11 are shown as outgoing in cz_red_color, and codes 3, 7, 9 and 10 as
 * incoming with a plus in cz_lan_color.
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
import com.dorbefen.bean.TransactionDetail;

import java.util.List;

public class TransactionDetailAdapter extends BaseAdapter{

	private List<TransactionDetail> transactions;
	private Context context;
	
	public TransactionDetailAdapter(List<TransactionDetail> transactions,
			Context context) {
		super();
		this.transactions = transactions;
		this.context = context;
	}

	@Override
	public int getCount() {
		return transactions.size();
	}

	@Override
	public Object getItem(int position) {
		return transactions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionViewHolder holder = null;
		if (convertView == null) {
			holder = new TransactionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_detail, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_transaction_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_transaction_time);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (TransactionViewHolder) convertView.getTag();
		}
		TransactionDetail detail = transactions.get(position);
		// A null entry leaves the row unbound.
		if (detail != null) {
			// Texts are cleared first, so a recycled row keeps none of an earlier entry's.
			holder.typeText.setText("");
			holder.amountText.setText("");
			holder.timeText.setText("");
			// Type and amount are plain strings, and the type is compared as text, so "01" would
			// not match "1".
			String type = detail.getType(); // 交易类型
			String amount = detail.getAmount(); // 交易变动金额
			// An empty type leaves both the type and the amount blank, even when an amount is
			// present.
			if(!TextUtils.isEmpty(type)){
				if(type.equals("1")){ // 消费
					holder.typeText.setText("消费");
					// Amount text and colour are written only when an amount exists; for example,
					// type "1" with amount "12.50" shows "-12.50" in cz_red_color.
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("-"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_red_color));
					}
				} else if(type.equals("3")){ // 充值
					if (!TextUtils.isEmpty(amount)) {
						// For example, type "3" with amount "50" shows "+50" labelled 充值.
						holder.amountText.setText("+"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_lan_color));
					}
					holder.typeText.setText("充值");
				} else if(type.equals("7")){ // 返款
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("+"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_lan_color));
					}
					holder.typeText.setText("返款");
				} else if(type.equals("8")){ // 提现
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("-"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_red_color));
					}
					holder.typeText.setText("提现");
				}  else if(type.equals("9")){ // 线下充值
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("+"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_lan_color));
					}
					holder.typeText.setText("线下充值");
				}  else if(type.equals("10")){// 推广返利
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("+"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_lan_color));
					}
					holder.typeText.setText("推广返利");
				}  else if(type.equals("11")){ // 线下扣费
					if (!TextUtils.isEmpty(amount)) {
						// Code 11 and unmatched codes prefix the amount with the "—" character
						// rather than the "-" used for codes 1 and 8.
						holder.amountText.setText("—"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_red_color));
					}
					holder.typeText.setText("线下扣费");
				}else { // 其他
					// Unmatched codes still show an amount, in cz_lan_color.
					if (!TextUtils.isEmpty(amount)) {
						holder.amountText.setText("—"+amount);
						holder.amountText.setTextColor(context.getResources().getColor(R.color.cz_lan_color));
					}
					holder.typeText.setText("其他");
				}
			}
			
			String time = detail.getTime(); // 交易时间
			// An empty time leaves the cleared text blank.
			if (!TextUtils.isEmpty(time)) {
				holder.timeText.setText(time);
			}
		}
		return convertView;
	}
}

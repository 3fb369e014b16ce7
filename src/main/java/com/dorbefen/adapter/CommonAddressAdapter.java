/*
 * Adapts the address list held by a CommonAddressResult to rows of contact, phone and address
 * text. The list is fetched from the result on every call rather than kept, so getCount, getItem
 * and getView always read the result's current list.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.CommonAddressResult;

/**
 * Lists the saved addresses of a CommonAddressResult: contact and phone on the first line, the
 * address below. Rows removed from the result's list disappear on notifyDataSetChanged.
 */
public class CommonAddressAdapter extends BaseAdapter {

	private CommonAddressResult result;
	private LayoutInflater inflater;

	public CommonAddressAdapter(Context context, CommonAddressResult result) {
		this.result = result;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null address list gives zero rows, but the result itself must be non-null.
		return result.getAddresses() == null ? 0 : result.getAddresses().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the element from the result's own list, not a copy.
		return result.getAddresses().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Recycled rows keep their ViewHolder as the tag, so findViewById runs only when a row
			// is first inflated.
			convertView = inflater.inflate(R.layout.item_common_address, parent, false);
			holder = new ViewHolder();
			holder.linkmanText = (TextView) convertView.findViewById(R.id.common_address_linkman);
			holder.phoneText = (TextView) convertView.findViewById(R.id.common_address_phone);
			holder.addressText = (TextView) convertView.findViewById(R.id.common_address_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three fields are filled on every call, so a recycled row never keeps text from its
		// earlier position.
		holder.linkmanText.setText(result.getAddresses().get(position).getLinkman());
		holder.phoneText.setText(result.getAddresses().get(position).getTelephone());
		holder.addressText.setText(result.getAddresses().get(position).getAddress_info());
		return convertView;
	}

	/**
	 * A static nested class, so a holder keeps no reference to the adapter.
	 */
	private static class ViewHolder {
		TextView linkmanText;
		TextView phoneText;
		TextView addressText;
	}
}

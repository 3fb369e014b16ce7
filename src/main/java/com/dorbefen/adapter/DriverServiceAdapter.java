/*
 * Binds Driver_Service records to rows with an avatar, name, car name, car number and call button,
 * loading avatars through AQuery. Rows are recycled through a DriverServiceViewHolder kept in each
 * view's tag. When a record's isComonDriver flag is false, the call button is shown and gets a
 * CallClickListener. That listener reads this adapter's handler and services list to post the
 * record's mobile number. Otherwise the button is hidden and its listener removed.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.Driver_ServiceListResult;
import com.dorbefen.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DriverServiceAdapter extends BaseAdapter {

	Context context;
	/**
	 * Package-private because CallClickListener reads it to obtain and send its message.
	 */
	Handler handler;
	/**
	 * The constructor replaces this default with the caller's list by plain assignment, so changes
	 * to that list affect getCount and getView.
	 */
	List<Driver_ServiceListResult.Driver_Service> services = new ArrayList<Driver_ServiceListResult.Driver_Service>();
	LayoutInflater inflater;
	private AQuery query;

	public DriverServiceAdapter(Context context,
			List<Driver_ServiceListResult.Driver_Service> services,
			Handler handler) {
		this.context = context;
		this.services = services;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		query = new AQuery(context);
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverServiceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_driver_service_adapter, null);
			holder = new DriverServiceViewHolder(this);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.imgAvatar);
			holder.carName = (TextView) convertView.findViewById(R.id.ticketId);
			holder.name = (TextView) convertView.findViewById(R.id.txtName);
			holder.carNo = (TextView) convertView.findViewById(R.id.txtCarNo);
			holder.callButton = (ImageView) convertView
					.findViewById(R.id.imgCall);
			convertView.setTag(holder);
		} else {
			holder = (DriverServiceViewHolder) convertView.getTag();
		}
		Driver_ServiceListResult.Driver_Service service = services.get(position);
		// A null record leaves the recycled row's previous contents in place.
		if (service != null) {
			String name = service.getName();
			String car_name = service.getCar_name();
			String car_no = service.getCar_no();
			String face_pic = service.getFace_pic();
			boolean isComonDriver = service.isComonDriver();
			if (!TextUtils.isEmpty(face_pic)) {
				// Loads the picture URL with AQuery's memory-cache and file-cache flags both true.
				// Without a URL, the register drawable is shown instead.
				query.id(holder.avatar).image(face_pic, true, true);
			} else {
				query.id(holder.avatar).image(
						context.getResources().getDrawable(R.drawable.register));
			}
			if (!TextUtils.isEmpty(name)) {
				holder.name.setText(name);
			} else {
				holder.name.setText("");
			}
			if (!TextUtils.isEmpty(car_name)) {
				holder.carName.setText(car_name);
			} else {
				holder.carName.setText("");
			}
			if (!TextUtils.isEmpty(car_no)) {
				holder.carNo.setText(car_no);
			} else {
				holder.carNo.setText("");
			}
			// The listener is cleared when hidden and rebuilt on every bind, so a recycled button
			// never posts the number of a row it showed earlier.
			if (isComonDriver) {
				holder.callButton.setVisibility(View.GONE);
				holder.callButton.setOnClickListener(null);
			} else {
				holder.callButton.setVisibility(View.VISIBLE);
				holder.callButton.setOnClickListener((new CallClickListener(
						this, position)));
			}
		}
		return convertView;
	}

}

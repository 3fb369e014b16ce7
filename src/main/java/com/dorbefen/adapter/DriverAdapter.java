/*
 * Lists Driver entries as item_driver rows with an avatar, name, car, service count and call
 * button. getView caches the views in a DriverViewHolder held as the row's tag and rebinds every
 * field on each call. Avatars load through AQuery from the face_pic URL. The call button carries
 * the driver's mobile number as its tag, which DriverCallClickListener reads to place the call.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.Response8071.Driver;
import com.dorbefen.view.CircleImageView;

import java.util.List;

public class DriverAdapter extends BaseAdapter{

	private List<Driver> drivers;
	Context context;
	private AQuery query;
	
	public DriverAdapter(List<Driver> drivers, Context context) {
		super();
		this.drivers = drivers;
		this.context = context;
		query = new AQuery(this.context);
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public Object getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_driver, null);
			holder = new DriverViewHolder(this);
			holder.callButton = (ImageView) convertView.findViewById(R.id.iv_driver_call);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_driver_avatar);
			holder.carText = (TextView) convertView.findViewById(R.id.tv_driver_car);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_driver_name);
			holder.serverCountText = (TextView) convertView.findViewById(R.id.tv_server_count);
			convertView.setTag(holder);
		} else {
			holder = (DriverViewHolder) convertView.getTag();
		}
		Driver driver = drivers.get(position);
		// A null entry skips binding and returns the row as it is.
		if (driver != null) {
			String name = driver.getName();
			String car_name = driver.getCar_name();
			String server_count = driver.getServer_count();
			String mobile_no = driver.getMobile_no();
			String face_pic = driver.getFace_pic();
			// AQuery loads the URL with memory and file caching enabled; an empty URL shows the
			// app icon instead.
			if(!TextUtils.isEmpty(face_pic)){
				query.id(holder.avatarView).image(face_pic, true, true);
			} else {
				query.id(holder.avatarView).image(context.getResources().getDrawable(R.drawable.icon));
			}
			
			// Each missing field is set to an empty string, so a recycled row never shows a
			// previous driver's value.
			if (!TextUtils.isEmpty(name)) {
				holder.nameText.setText(name);
			} else {
				holder.nameText.setText("");
			}
			if (!TextUtils.isEmpty(car_name)) {
				holder.carText.setText(car_name);
			} else {
				holder.carText.setText("");
			}
			if (!TextUtils.isEmpty(server_count)) {
				holder.serverCountText.setText(server_count);
			} else {
				holder.serverCountText.setText("");
			}
			// Without a number, the listener is removed, so tapping the button does nothing.
			if (!TextUtils.isEmpty(mobile_no)) {
				holder.callButton.setTag(mobile_no);
				holder.callButton.setOnClickListener(new DriverCallClickListener(this));
			} else {
				holder.callButton.setOnClickListener(null);
			}
		}
		return convertView;
	}

}

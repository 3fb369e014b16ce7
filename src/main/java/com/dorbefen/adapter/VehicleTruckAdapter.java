/*
 * Lists vehicle types as banner_tab_car_container cells whose pictures load through AQuery from
 * vehicle_pic1 URLs. getView caches the cell's views in a VehicleTruckViewHolder stored as the
 * tag, sets the name and image, and gives only the first position the shape background. getCount
 * returns 0, and getItem returns the Integer 0, when the list can't be read.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.VehiclesTruckBean;

import java.util.List;

public class VehicleTruckAdapter extends BaseAdapter {

	private List<VehiclesTruckBean> vehicles;
	private LayoutInflater inflater;
	private AQuery query;
	
	public VehicleTruckAdapter(Context context, List<VehiclesTruckBean> vehicles) {
		inflater = LayoutInflater.from(context);
		this.vehicles = vehicles;
		query = new AQuery(context);
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			count = vehicles.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		try {
			object = vehicles.get(position);
		} catch (Exception e) {
			object = 0;
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleTruckViewHolder holder = new VehicleTruckViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.banner_tab_car_container, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.banner_tab_bg_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.banner_tab_bg_txt);
			holder.container = (LinearLayout) convertView.findViewById(R.id.main_category_tab_flipcontainer);
			convertView.setTag(holder);
		} else {
			holder = (VehicleTruckViewHolder) convertView.getTag();
		}
		
		// 赋值处理
		holder.nameText.setText(vehicles.get(position).getName());
		// AQuery caches in memory and on file, gets 0 as the target width, and shows
		// product_pic_default when the image can't be loaded.
		query.id(holder.picView).image(vehicles.get(position).getVehicle_pic1(), true, true, 0, R.drawable.product_pic_default);
		if(position == 0){
			convertView.setBackgroundResource(R.drawable.shape);
		} else {
			// Resource 0 clears the background, so a recycled cell that once held position 0 loses
			// the highlight.
			convertView.setBackgroundResource(0);
		}
		return convertView;
	}
	
}

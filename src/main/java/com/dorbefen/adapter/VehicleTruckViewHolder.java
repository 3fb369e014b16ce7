/*
 * Caches the image, name and container views of one vehicle cell for VehicleTruckAdapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VehicleTruckViewHolder {
	public ImageView picView; // 车型图片
	public TextView nameText; // 车型名称
	public LinearLayout container;
	final VehicleTruckAdapter adapter;
	
	public VehicleTruckViewHolder(VehicleTruckAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the image, name and container views of one vehicle cell for VehicleBitmapAdapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车型ViewHolder类
 *
 */
public class VehicleBitmapViewHolder {
	public ImageView picView; // 车型图片
	public TextView nameText; // 车型名称
	public LinearLayout container;
	final VehicleBitmapAdapter adapter;
	
	public VehicleBitmapViewHolder(VehicleBitmapAdapter adapter) {
        this.adapter = adapter;
    }
}

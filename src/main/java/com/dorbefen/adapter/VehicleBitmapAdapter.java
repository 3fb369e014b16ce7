/*
 * Lists vehicle types as banner_tab_container cells whose images come from PNG files already in
 * ApiConfig.imageCacheDir. getView decodes both the normal and the pressed bitmap for the vehicle
 * at that position, shows the normal one and stores both in fields. setDrawable then builds a
 * pressed/normal StateListDrawable from those fields. It therefore reflects whichever position
 * getView bound last, and must be called after getView.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.VehiclesTruckBean;
import com.dorbefen.config.ApiConfig;

import java.io.File;
import java.util.List;

/**
 * 车型适配器--依据图片本地路径，渲染图片和名称
 */
public class VehicleBitmapAdapter extends BaseAdapter {

	private List<VehiclesTruckBean> vehicles;
	private LayoutInflater inflater;
	/**
	 * Both bitmaps are written on every getView call and read by setDrawable; they hold the images
	 * of the vehicle bound most recently.
	 */
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	
	public VehicleBitmapAdapter(Context context, List<VehiclesTruckBean> vehicles) {
		inflater = LayoutInflater.from(context);
		this.vehicles = vehicles;
	}

	/**
	 * Type 1 reads imageCacheDir + id + "d.png", and any other type reads the "p.png" file. For
	 * example, id "12" with type 2 loads "12p.png". A missing file yields null.
	 */
	public Bitmap getBitmap(String vehicle_id, int type){
		Bitmap bitmap = null;
		if (type == 1) { // 默认
			File file = new File(ApiConfig.imageCacheDir + vehicle_id + "d" + ".png");
			if (file.exists()) {
				bitmap =  BitmapFactory.decodeFile(ApiConfig.imageCacheDir + vehicle_id + "d" + ".png");
			}
		} else { // 按下
			File file = new File(ApiConfig.imageCacheDir + vehicle_id + "p" + ".png");
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(ApiConfig.imageCacheDir + vehicle_id + "p" + ".png");
			}
		}
		return bitmap;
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
		// A failed lookup, such as an out-of-range position or a null list, returns the Integer 0
		// instead of a vehicle.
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
		// The new holder is discarded when a recycled view supplies its own from the tag.
		VehicleBitmapViewHolder holder = new VehicleBitmapViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.banner_tab_container, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.banner_tab_bg_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.banner_tab_bg_txt);
			holder.container = (LinearLayout) convertView.findViewById(R.id.main_category_tab_flipcontainer);
			convertView.setTag(holder);
		} else {
			holder = (VehicleBitmapViewHolder) convertView.getTag();
		}
		// 赋值处理
		normalBitmap = getBitmap(vehicles.get(position).getVehicle_id(), 1);
		pressedBitmap = getBitmap(vehicles.get(position).getVehicle_id(), 2);
		holder.nameText.setText(vehicles.get(position).getName());
		holder.picView.setImageBitmap(normalBitmap);
		return convertView;
	}
	/**
	 *  设置按下和默认状态的图片
	 * @param imageView
	 */
	public void setDrawable(ImageView imageView) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		try {
			BitmapDrawable sdNormal = new BitmapDrawable(normalBitmap);
			BitmapDrawable sdPressed = new BitmapDrawable(pressedBitmap);
			// The pressed state is added before the empty catch-all state because a
			// StateListDrawable uses the first entry that matches.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, sdPressed);
			stateListDrawable.addState(new int[] {}, sdNormal);
			imageView.setImageDrawable(stateListDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}

/*
 * Holds the avatar, three text views and call button of one driver-service row. They are found
 * once when DriverServiceAdapter inflates the row and reused through the view's tag.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.view.CircleImageView;

class DriverServiceViewHolder {
	CircleImageView avatar;
	/**
	 * 车型
	 */
	TextView carName;
	/**
	 * 姓名
	 */
	TextView name;
	/**
	 * 车牌号
	 */
	TextView carNo;
	ImageView callButton;
	final DriverServiceAdapter adapter;

	DriverServiceViewHolder(DriverServiceAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches the avatar, name, car, service count and call button views of one driver row for
 * DriverAdapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.view.CircleImageView;

class DriverViewHolder {
	CircleImageView avatarView; // 司机头像
	TextView nameText; // 司机姓名
	TextView carText; // 车型信息
	TextView serverCountText; // 服务次数
	ImageView callButton; // 拨打电话按钮
	final DriverAdapter adapter;
	
	DriverViewHolder(DriverAdapter adapter){
		this.adapter = adapter;
	}
}

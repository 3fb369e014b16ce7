/*
 * Caches the three TextViews of one DriverListAdapter row.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class DriverListViewHolder {
	public TextView mobileText; // 手机号
	public TextView stateText; // 状态
	public TextView awardText; // 返利金额
}

/*
 * Caches the three TextViews of an award log row, so AwardLogAdapter looks them up once per
 * inflated view.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class AwardLogViewHolder {
	public TextView stateText; // 被推荐的用户
	public TextView moneyText; // 状态
	public TextView nameText; // 返利金额
    final AwardLogAdapter adapter;
    
    AwardLogViewHolder(AwardLogAdapter adapter) {
        this.adapter = adapter;
    }
}

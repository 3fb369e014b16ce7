/*
 * Caches the name, discount and icon views of one payment channel row for PayModeAdapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PayModeViewHolder {

	TextView modeText; // 支付渠道名称
	TextView discountText; //支持折扣
	ImageView iconView; // 支付渠道图标
    final PayModeAdapter adapter;
    
    PayModeViewHolder(PayModeAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the title, validity, code and rule TextViews and the background layout of one coupon row
 * for CouponAdapter.
 */
package com.dorbefen.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponViewHolder {

	TextView titleText; // 优惠券标题
	TextView validTimeText; // 优惠券有效时间
	TextView codeText; // 优惠券编号
	LinearLayout background; // 优惠券ITEM背景
	TextView ruleText; // 优惠券规则信息
    final CouponAdapter adapter;
    
    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}

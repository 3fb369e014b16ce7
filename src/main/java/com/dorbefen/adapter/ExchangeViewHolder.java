/*
 * Caches the picture, name, score, time and quantity views of one exchange-history row for reuse
 * by ExchangeHistoryAdapter.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeViewHolder {
	// 商品缩略图
	ImageView picture;
	// 商品名称
	TextView proName;
	// 消耗积分
	TextView score;
	TextView buyTime;
	TextView proNum;
	final ExchangeHistoryAdapter adapter;
	ExchangeViewHolder(ExchangeHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
}

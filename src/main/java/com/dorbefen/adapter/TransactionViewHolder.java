/*
 * Caches the type, time and amount TextViews of one transaction row for TransactionDetailAdapter.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

class TransactionViewHolder {

	TextView typeText; // 交易类型
	TextView timeText; // 交易日期
	TextView amountText; // 交易金额
    final TransactionDetailAdapter adapter;
    
    TransactionViewHolder(TransactionDetailAdapter adapter) {
        this.adapter = adapter;
    }
}

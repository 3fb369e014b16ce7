/*
 * Holds two text views together with the AddressAdapter passed to its constructor.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

final class AdapterViewHolder {
	
	TextView firstText; // 第一行文字
	TextView secondText; // 第二行文字
    final AddressAdapter adapter;
    
    AdapterViewHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the content and time text views of one message row so MessageAdapter can reuse them.
 */
package com.dorbefen.adapter;

import android.widget.TextView;

final class MessageViewHolder {
	final MessageAdapter adapter;
	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	TextView content;
	TextView time;
}

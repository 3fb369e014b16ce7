/*
 * Dials the receiver at a fixed position in the adapter's list when the view is clicked.
 */
package com.dorbefen.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class ReceiverCallListener implements View.OnClickListener{

	ReceiverCallListener(ReceiverAdapter owner, int position) {
		this.owner=owner;
		this.position=position;
	}
	private final int position;
	@Override
	public void onClick(View v) {
		//打电话
		if(!TextUtils.isEmpty(owner.receivers.get(position).getReceiver_no())){
			// The number is read at click time, and an empty one does nothing; ACTION_CALL dials
			// at once and needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+owner.receivers.get(position).getReceiver_no()));
			// Lets the call start when the adapter's context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.context.startActivity(intent);
		}
	}

final ReceiverAdapter owner;
}

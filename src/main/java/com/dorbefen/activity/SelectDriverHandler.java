/*
 * Handles a driver row's selection message (what 53) by recording or clearing the chosen driver.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;

class SelectDriverHandler extends Handler {
	
	final SelectDriverActivity activity;
	
	SelectDriverHandler(SelectDriverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 53:
				int position = msg.arg1;
				// arg1 is the row index and obj is a Boolean. Ticking a driver sets selection type
				// "1" and unticks the two other option boxes.
				if ((Boolean) msg.obj) {
					activity.selectionType = "1";
					activity.selectedDriver = activity.drivers.get(position);
					activity.thirdOptionBox.setChecked(false);
					activity.optionTwoBox.setChecked(false);
				} else {
					activity.selectedDriver = null;
				}
				break;
		}
	}
	
}

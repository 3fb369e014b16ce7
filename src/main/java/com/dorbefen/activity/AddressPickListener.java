/*
 * Handles a tap on an address in the picker list by saving the chosen entry's coordinates and text
 * to preferences under SEND_ADDRESS, LATITUDE and LONGITUDE. It then returns the same values to
 * the caller as an OK result and closes the picker. The caller's position extra is echoed back, so
 * the caller can tell which slot the result belongs to.
 */
package com.dorbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorbefen.bean.AddressName;
import com.dorbefen.utils.PreferenceUtils;

class AddressPickListener implements AdapterView.OnItemClickListener {
	
	final AddressPioActivity activity;
	
	AddressPickListener(AddressPioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.latitude = String.valueOf(((AddressName) activity.addressNames.get(position)).getLocaton().latitude);
		activity.longitude = String.valueOf(((AddressName) activity.addressNames.get(position))
				.getLocaton().longitude);
		
		// The saved address is the entry's address followed directly by its name with no
		// separator, e.g. address "A Road 5" and name "Mall" give "A Road 5Mall".
		activity.address = new StringBuilder(String.valueOf(
				((AddressName) activity.addressNames.get(position)).getAddress())).append(
				((AddressName) activity.addressNames.get(position)).getName()).toString();
		PreferenceUtils.setValue(activity.context, "SEND_ADDRESS", activity.address);
		PreferenceUtils.setValue(activity.context, "LATITUDE", activity.latitude);
		PreferenceUtils.setValue(activity.context, "LONGITUDE", activity.longitude);
		Intent intent = new Intent();
		intent.putExtra("position", activity.getIntent().getIntExtra("position", 0));
		intent.putExtra("latitude", activity.latitude);
		intent.putExtra("longitude", activity.longitude);
		intent.putExtra("address", activity.address);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}

/*
 * Handles a tap on a city in CitySelectActivity. It compares the stored CITY_CODE with the tapped
 * entry to set App.truckTypesLoaded, clears the saved SEND_ADDRESS, stores the tapped entry as the
 * user's city and closes the screen.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dorbefen.application.App;
import com.dorbefen.bean.Response_CitySelect_Citys;
import com.dorbefen.utils.PreferenceUtils;

// 选择城市后，将用户的城市信息写入到sp中
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CitySelectActivity activity;
	
	CityItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String cityCode = PreferenceUtils.getValue(activity.context, "CITY_CODE");
		// An empty stored code, or one not equal to the tapped entry, sets the flag true; only an
		// equal one sets it false.
		if (TextUtils.isEmpty(cityCode)
				|| (!TextUtils.isEmpty(cityCode) && !cityCode
						.equals(activity.citySelectResponse.getCitys().get(position)))) {
			App.truckTypesLoaded = true;
		} else if (TextUtils.isEmpty(cityCode)
				|| cityCode.equals(activity.citySelectResponse.getCitys().get(
						position))) {
			App.truckTypesLoaded = false;
		}

		// Cleared before the new city is saved, so the send address is emptied on every pick.
		PreferenceUtils.setValue(activity.context, "SEND_ADDRESS", "");
		PreferenceUtils.saveUserInfo_city(activity.getBaseContext(),
				(Response_CitySelect_Citys) activity.citySelectResponse.getCitys().get(position));		
		activity.finish();
	}

}

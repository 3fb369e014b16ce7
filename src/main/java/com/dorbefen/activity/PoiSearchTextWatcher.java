/*
 * Runs a Baidu POI search in activity.city whenever the address box changes and is not empty, and
 * shows the result panel.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

///地址搜索
class PoiSearchTextWatcher implements TextWatcher{
	final AddressPioActivity activity;
	
	PoiSearchTextWatcher(AddressPioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Hidden on every change, including when the text was cleared.
		activity.emptyHint.setVisibility(View.GONE);
		if(s.length()>0){
			// The keyword is read trimmed from addressEdit, not from s, so text of only spaces
			// searches with an empty keyword.
			PoiCitySearchOption option = new PoiCitySearchOption().city(activity.city).keyword(activity.addressEdit.getText().toString().trim());
			activity.poiSearch.searchInCity((option));
			activity.resultLayout.setVisibility(View.VISIBLE);
		}
	}
}

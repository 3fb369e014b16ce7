/*
 * Filters the results of a POI search into AddressPioActivity's addressNames list, then updates
 * the activity's result views and refreshes its adapter. The activity owns the list, the labels
 * and the adapter. This listener only clears the list, refills it and tells the adapter to redraw.
 */
package com.dorbefen.activity;

import android.view.View;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.dorbefen.bean.AddressName;

class AddressPoiResultListener implements OnGetPoiSearchResultListener
{
	final AddressPioActivity activity;

	AddressPoiResultListener(AddressPioActivity context)
	{
		activity = context;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
	{
		poiDetailResult.getAddress();
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult)
	{
		// The list is cleared before filtering, so a search that matches nothing shows an empty
		// list instead of the previous results.
		activity.resultLayout.setVisibility(View.GONE);
		activity.addressNames.clear();

		if (poiResult.getAllPoi() != null)
		{
			for (int i = 0; i < poiResult.getAllPoi().size(); i++)
			{
				// An entry is kept only if its type name is POINT and its city contains the
				// activity's city. Because contains is used rather than equals, any city name that
				// includes the activity's city text also passes.
				if (poiResult.getAllPoi().get(i).type.name().equals("POINT") && poiResult.getAllPoi().get(i).city.contains(activity.city))
				{
					AddressName addressname = new AddressName();
					addressname.setAddress(poiResult.getAllPoi().get(i).address);
					addressname.setName(poiResult.getAllPoi().get(i).name);
					addressname.setLocaton(poiResult.getAllPoi().get(i).location);
					activity.addressNames.add(addressname);
				}
			}

			// When every entry was filtered out, searchLabel shows the trimmed text from the
			// address field instead of an empty list.
			if (activity.addressNames.size() == 0)
			{
				activity.searchLabel.setText(activity.addressEdit.getText().toString().trim());
				activity.searchLabel.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.searchLabel.setVisibility(View.GONE);
			}

			activity.addressAdapter.notifyDataSetChanged();
		}
		else
		{
			// A null POI list is handled like a search with no matches: the typed text is shown
			// and the adapter redraws the already cleared list.
			activity.searchLabel.setText(activity.addressEdit.getText().toString().trim());
			activity.searchLabel.setVisibility(View.VISIBLE);
			activity.addressAdapter.notifyDataSetChanged();
		}
	}
}

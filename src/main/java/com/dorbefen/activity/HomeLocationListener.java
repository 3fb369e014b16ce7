/*
 * Handles each location fix for HomeActivity. It takes coordinates and an address either from the
 * fix or from saved preferences, and writes them back to preferences. It then rebuilds the
 * activity's request parameters and, when userId is set, requests the count of nearby drivers.
 * initRequestParams must run after the activity's coordinate fields are assigned and before
 * requestNearDriverCount receives the sign and other parameters.
 */
package com.dorbefen.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.utils.PreferenceUtils;

import java.io.UnsupportedEncodingException;

public class HomeLocationListener implements BDLocationListener
{
	final HomeActivity activity;

	public HomeLocationListener(HomeActivity context)
	{
		activity = context;
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// A null fix is only logged; no fields or preferences change.
		if (location == null)
		{
			LogUtils.e("没有获取位置信息------------------------------");
		}
		else
		{
			// Outside the saved city the stored coordinates are used and no address is kept
			if (location.getCity() == null || location.getCity().contains(PreferenceUtils.getValue(activity.context, "CITY_NAME")))
			{
				activity.latitude = location.getLongitude();
				activity.longitude = location.getLatitude();
				activity.pendingUrl = location.getAddrStr();
			}
			else
			{
				activity.latitude = Double.valueOf(PreferenceUtils.getValue(activity.context, "LONGITUDE"));
				activity.longitude = Double.valueOf(PreferenceUtils.getValue(activity.context, "LATITUDE"));
				activity.pendingUrl = null;
			}

			// Preferences are written on every fix. In the saved-coordinates branch, the same
			// stored values are written back and SEND_ADDRESS is set to null.
			PreferenceUtils.setValue(activity.context, "SEND_ADDRESS", activity.pendingUrl);
			PreferenceUtils.setValue(activity.context, "LATITUDE", String.valueOf(activity.longitude));
			PreferenceUtils.setValue(activity.context, "LONGITUDE", String.valueOf(activity.latitude));

			activity.initRequestParams();

			// The driver-count request is skipped when userId is null or empty, but the
			// preferences above have already been saved by then.
			if (activity.userId != null && !"".equals(activity.userId))
			{
				try
				{
					activity.requestNearDriverCount(activity.context, activity.apiCode,
						activity.timeStamp, activity.userId, String.valueOf(activity.latitude),
						String.valueOf(activity.longitude), activity.cityCode, activity.appVersion,
						activity.token, activity.sign);
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void onReceivePoi(BDLocation poiLocation)
	{
	}
}

/*
 * When the time dialog is confirmed, builds a delivery time from the day, hour and minute wheels.
 * It stores the time in the activity as deliveryTime in compactMinuteFormat, shows it in timeView
 * in minuteFormat and reveals the clear icon. The result depends on the wheel ranges set by
 * MoveHouseHourWheelListener and MoveHouseMinuteWheelListener, and on activity.minute, which those
 * listeners set.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dorbefen.R;
import com.dorbefen.config.ApiConfig;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;

class MoveHouseDateConfirmListener implements android.content.DialogInterface.OnClickListener
{
	private final String[] dayOptions;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final Calendar calendar;
	private final WheelView minuteWheel;
	final MoveHouseActivity activity;

	MoveHouseDateConfirmListener(MoveHouseActivity context, String as[], WheelView wheelview, WheelView wheelview1, Calendar calendar1, WheelView wheelview2)
	{
		activity = context;
		dayOptions = as;
		dayWheel = wheelview;
		hourWheel = wheelview1;
		calendar = calendar1;
		minuteWheel = wheelview2;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Year and month come from a fresh Calendar rather than the captured one. Calendar months
		// start at 0, so 1 is added.
		String s = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		String s1 = String.valueOf(1 + Calendar.getInstance().get(Calendar.MONTH));
		String s4;
		String s5;
		String s6;
		// The hour wheel index is an offset from its first listed hour, so the real hour is index
		// + current hour + 4. For example, at 13:xx, index 2 gives hour 19.
		if (dayOptions[dayWheel.getCurrentItem()].equals("\u4ECA\u5929"))
		{
			s6 = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			// Today's hour wheel starts four hours after the current hour
			if (hourWheel.getCurrentItem() + calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 9)
				s4 = (new StringBuilder()).append("0").append(String.valueOf(hourWheel.getCurrentItem() + calendar.get(Calendar.HOUR_OF_DAY) + 4)).toString();
			else
				s4 = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY) + hourWheel.getCurrentItem() + 4);
			hourWheel.getCurrentItem();
			// When the first hour is picked, the minute index is shifted by activity.minute. For
			// example, with minute 37 and index 5, the result is 42. For any later hour, the index
			// is the minute itself.
			if (hourWheel.getCurrentItem() == 0)
				s5 = String.valueOf(minuteWheel.getCurrentItem() + activity.minute);
			else
				s5 = String.valueOf(minuteWheel.getCurrentItem());
		}
		else if (dayOptions[dayWheel.getCurrentItem()].equals("\u660E\u5929"))
			if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23)
			{
				s6 = String.valueOf(1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				if (hourWheel.getCurrentItem() <= 9)
					s4 = (new StringBuilder()).append("0").append(String.valueOf(hourWheel.getCurrentItem())).toString();
				else
					s4 = String.valueOf(hourWheel.getCurrentItem());
				hourWheel.getCurrentItem();
				s5 = String.valueOf(minuteWheel.getCurrentItem());
			}
			else
			{
				s6 = String.valueOf(1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				// Here the current hour + 4 passes midnight, so the wheel starts at current hour +
				// 4 − 24. For example, at 22:xx, index 1 gives 22 + 4 − 24 + 1 = 3, which is
				// padded to 03.
				if (hourWheel.getCurrentItem() + calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24 <= 9)
					s4 = (new StringBuilder()).append("0").append(String.valueOf((hourWheel.getCurrentItem() + calendar.get(Calendar.HOUR_OF_DAY) + 4) - 24)).toString();
				else
					s4 = String.valueOf((calendar.get(Calendar.HOUR_OF_DAY) + hourWheel.getCurrentItem() + 4) - 24);
				hourWheel.getCurrentItem();
				if (hourWheel.getCurrentItem() == 0)
					s5 = String.valueOf(minuteWheel.getCurrentItem() + activity.minute);
				else
					s5 = String.valueOf(minuteWheel.getCurrentItem());
			}
		else
		{
			// Any other option is dated the current day plus two and uses a plain 0 to 23 hour
			// wheel.
			s6 = String.valueOf(2 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			if (hourWheel.getCurrentItem() <= 9)
				s4 = (new StringBuilder()).append("0").append(String.valueOf(hourWheel.getCurrentItem())).toString();
			else
				s4 = String.valueOf(hourWheel.getCurrentItem());
			s5 = String.valueOf(minuteWheel.getCurrentItem());
		}

		// Day and month get a leading zero so they occupy fixed-width fields in the string that is
		// parsed. For example, day 5 becomes 05.
		if (s6.length() == 1)
			s6 = (new StringBuilder()).append("0").append(s6).toString();
		if (s1.length() == 1)
		{
			s1 = (new StringBuilder()).append("0").append(s1).toString();
		}
		Date date = null;
		try
		{
			date = ApiConfig.compactMinuteFormat.parse((new StringBuilder()).append(s).append(s1).append(s6).append(s4).append(s5).toString());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		// deliveryTime is formatted again from the parsed date rather than taken from the raw
		// concatenated string.
		activity.deliveryTime = ApiConfig.compactMinuteFormat.format(date);
		activity.timeView.setText(ApiConfig.minuteFormat.format(date));
		activity.timeView.setTextColor(activity.getResources().getColor(R.color.dark_gray));
		activity.timeClearIcon.setVisibility(View.VISIBLE);
		dialoginterface.dismiss();
	}
}

/*
 * Whenever the watched wheel changes, resets the hour and minute wheel ranges to match the
 * selected day option, always formatted as two digits. It also sets activity.minute, which
 * MoveHouseDateConfirmListener adds to the minute index when the first hour is chosen.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

class MoveHouseHourWheelListener implements OnWheelChangedListener
{
	private final String[] dayOptions;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final Calendar calendar;
	private final WheelView minuteWheel;
	final MoveHouseActivity activity;

	MoveHouseHourWheelListener(MoveHouseActivity context, String as[], WheelView wheelview, WheelView wheelview1, Calendar calendar1, WheelView wheelview2)
	{
		activity = context;
		dayOptions = as;
		dayWheel = wheelview;
		hourWheel = wheelview1;
		calendar = calendar1;
		minuteWheel = wheelview2;
	}

	@Override
	public void onChanged(WheelView wheelview, int i, int j)
	{
		if (!dayOptions[dayWheel.getCurrentItem()].equals("\u4ECA\u5929"))
		{
			if (dayOptions[dayWheel.getCurrentItem()].equals("\u660E\u5929"))
			{
				// For the next-day option, when the current hour + 4 stays within today, the whole
				// next day from 0 to 23 is offered.
				if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23)
				{
					hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 23, "%02d"));
					minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 59, "%02d"));
					activity.minute = calendar.get(Calendar.MINUTE);
				}
				else
				{
					// Otherwise the earliest hour wraps past midnight. For example, at 21:xx the
					// hour wheel starts at 21 + 4 − 24 = 1, and the minute offset is reset to 0.
					hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context, (calendar.get(Calendar.HOUR_OF_DAY) + 4) - 24, 23, "%02d"));
					minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 59, "%02d"));
					activity.minute = 0;
				}
			}
			else if (dayOptions[dayWheel.getCurrentItem()].equals("\u540E\u5929"))
			{
				// For the third option, the full day is offered and activity.minute keeps the
				// current minute.
				hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 23, "%02d"));
				minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 59, "%02d"));
				activity.minute = calendar.get(Calendar.MINUTE);
			}

			// An option that matches none of the compared strings leaves both wheels unchanged.
			return;
		}
		else
		{
			// For the same day, hours run from the current hour + 4 to 23. For example, at 10:xx
			// the wheel lists 14 to 23.
			hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context, calendar.get(Calendar.HOUR_OF_DAY) + 4, 23, "%02d"));
			minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, calendar.get(Calendar.MINUTE), 59, "%02d"));
			// Today's minutes start at the current minute. The confirm listener adds it back when
			// the first hour is picked.
			activity.minute = calendar.get(Calendar.MINUTE);
			return;
		}
	}
}

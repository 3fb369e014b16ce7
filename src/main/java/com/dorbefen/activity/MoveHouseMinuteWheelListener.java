/*
 * Rebuilds the minute wheel when the watched wheel changes. With the same-day option and j equal
 * to 0, minutes start at the current minute and activity.minute holds that offset. In every other
 * case, the wheel lists 0 to 59 and the offset is 0, so the confirm listener uses the minute index
 * directly.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

class MoveHouseMinuteWheelListener implements OnWheelChangedListener
{
	private final String[] dayOptions;
	private final WheelView dayWheel;
	private final WheelView minuteWheel;
	private final Calendar calendar;
	final MoveHouseActivity activity;

	MoveHouseMinuteWheelListener(MoveHouseActivity context, String as[], WheelView wheelview, WheelView wheelview1, Calendar calendar1)
	{
		activity = context;
		dayOptions = as;
		dayWheel = wheelview;
		minuteWheel = wheelview1;
		calendar = calendar1;
	}

	@Override
	public void onChanged(WheelView wheelview, int i, int j)
	{
		if (j == 0 && dayOptions[dayWheel.getCurrentItem()].equals("\u4ECA\u5929"))
		{
			minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, calendar.get(Calendar.MINUTE), 59, "%02d"));
			activity.minute = calendar.get(Calendar.MINUTE);
		}
		else
		{
			minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 59, "%02d"));
			activity.minute = 0;
		}
	}
}

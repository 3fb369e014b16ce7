/*
 * Keeps the hour and minute wheels of a time picker in step with the chosen day. On any wheel
 * change it reads the day wheel's label, rebuilds the hour and minute adapters with new ranges and
 * updates the activity's reserveMinute. Ranges come from the calendar passed in, not from a fresh
 * clock reading, and only three exact labels cause any change.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

class TimeWheelChangedListener implements OnWheelChangedListener {
    private final String[] dayLabels;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final Calendar calendar;
    private final WheelView minuteWheel;
    final DeliverGoodsFirstActivity activity;
    
    TimeWheelChangedListener(final DeliverGoodsFirstActivity activity,
            final String[] dayLabels, final WheelView dayWheel,
            final WheelView hourWheel, final Calendar calendar,
            final WheelView minuteWheel) {
        this.activity = activity;
        this.dayLabels = dayLabels;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.calendar = calendar;
        this.minuteWheel = minuteWheel;
    }

    // The earliest selectable hour is four hours from now
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // For "today", hours start at the current hour plus four and minutes at the current
        // minute; at 10:25 the hour wheel runs from 14 to 23 and the minute wheel from 25 to 59.
        if (dayLabels[dayWheel.getCurrentItem()].equals("今天")) {
            hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                    calendar.get(Calendar.HOUR_OF_DAY) + 4, 23,
                    "%02d"));
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, calendar
                    .get(Calendar.MINUTE), 59, "%02d"));
            activity.reserveMinute = calendar.get(Calendar.MINUTE);

        } else if (dayLabels[dayWheel.getCurrentItem()].equals("明天")) {
            // For "tomorrow", the full day is offered unless the four-hour offset crosses
            // midnight; at 21:40, 21 + 4 = 25 exceeds 23, so hours start at 25 - 24 = 1 and
            // reserveMinute becomes 0.
            if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                        0, 23, "%02d"));
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                        0, 59, "%02d"));
                activity.reserveMinute = calendar.get(Calendar.MINUTE);
            } else {
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                        calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24,
                        23, "%02d"));
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0,
                        59, "%02d"));
                activity.reserveMinute = 0;
            }
        } else if (dayLabels[dayWheel.getCurrentItem()].equals("后天")) {
            hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                    0, 23, "%02d"));
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                    0, 59, "%02d"));
            activity.reserveMinute = calendar.get(Calendar.MINUTE);
        }
    }
}

/*
 * Rebuilds the hour and minute wheels of the delivery-time picker whenever the day wheel moves, so
 * they offer times allowed for today, tomorrow or the day after. The current label is read from
 * days by the day wheel's index, not from the change values, and compared with the three fixed day
 * labels. Each case also writes activity.selectedMinute, the offset DeliveryTimeConfirmListener
 * adds to the minute index when the first hour item is picked. All limits come from the calendar
 * passed in, not from a fresh clock read.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 发货时间选择
 */
class DeliveryDayChangedListener implements OnWheelChangedListener {
    final ShortCutFirstActivity activity;

    private final String[] days;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final Calendar calendar;
    private final WheelView minuteWheel;

    DeliveryDayChangedListener(ShortCutFirstActivity activity, String[] days, WheelView dayWheel, WheelView hourWheel, Calendar calendar, WheelView minuteWheel) {
        this.activity = activity;
        this.days = days;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.calendar = calendar;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Today: hours start four hours after the calendar's hour and minutes at the calendar's
        // minute; example at 14:25 the hour wheel offers 18 to 23 and the minute wheel 25 to 59.
        if (days[dayWheel.getCurrentItem()].equals("今天")) {
            hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                    calendar.get(Calendar.HOUR_OF_DAY) + 4, 23, "%02d"));
            minuteWheel.setViewAdapter(new NumericWheelAdapter(
                    activity.context, calendar.get(Calendar.MINUTE),
                    59, "%02d"));
            // selectedMinute holds the first minute of the minute wheel's first hour. The confirm
            // listener adds it back only when the first hour item is picked.
            activity.selectedMinute = calendar.get(Calendar.MINUTE);
        } else if (days[dayWheel.getCurrentItem()].equals("明天")) {
            // Tomorrow: when hour + 4 still falls before midnight, all of tomorrow is open, so
            // both wheels get full ranges.
            if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
                hourWheel.setViewAdapter(new NumericWheelAdapter(
                        activity.context, 0, 23, "%02d"));
                minuteWheel.setViewAdapter(new NumericWheelAdapter(
                        activity.context, 0, 59, "%02d"));
                activity.selectedMinute = calendar.get(Calendar.MINUTE);
            } else {
                // The four-hour lead spills into tomorrow; example at 21:10, 21 + 4 - 24 = 1, so
                // the hour wheel starts at 01.
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                        calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24, 23, "%02d"));
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                        0, 59, "%02d"));
                // The minute wheel starts at 0 in this case, so the confirm step adds no offset.
                activity.selectedMinute = 0;
            }
        } else if (days[dayWheel.getCurrentItem()].equals("后天")) {
            // Day after tomorrow: hours 00 to 23 and minutes 00 to 59.
            hourWheel.setViewAdapter(new NumericWheelAdapter(
                    activity.context, 0, 23, "%02d"));
            minuteWheel.setViewAdapter(new NumericWheelAdapter(
                    activity.context, 0, 59, "%02d"));
            activity.selectedMinute = calendar.get(Calendar.MINUTE);
        }
    }
}

/*
 * Rebuilds the minute wheel whenever the hour wheel changes. It also resets
 * activity.selectedMinute to the lowest minute the new adapter offers.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Hour wheel of the appointment time: only today's first hour starts at the current minute.
 */
class MinuteWheelListener implements OnWheelChangedListener {
    final DeliverGoodActivity activity;
    private final String[] days;
    private final WheelView dayWheel;
    private final WheelView minuteWheel;
    private final Calendar calendar;

    MinuteWheelListener(DeliverGoodActivity activity, String[] days, WheelView dayWheel, WheelView minuteWheel, Calendar calendar) {
        this.activity = activity;
        this.days = days;
        this.dayWheel = dayWheel;
        this.minuteWheel = minuteWheel;
        this.calendar = calendar;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the hour wheel's new index. Index 0 on "今天" is the earliest hour
        // HourWheelListener allows, so earlier minutes are cut. At 14:37, index 0 offers 37–59
        // with selectedMinute 37, and index 1 offers 00–59 with 0.
        boolean firstHourToday = newValue == 0 && days[dayWheel.getCurrentItem()].equals("今天");
        minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                firstHourToday ? calendar.get(Calendar.MINUTE) : 0, 59, "%02d"));
        activity.selectedMinute = firstHourToday ? calendar.get(Calendar.MINUTE) : 0;
    }
}

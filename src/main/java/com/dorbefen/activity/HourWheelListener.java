package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Day wheel of the appointment time: rebuilds the hours and minutes for the chosen day. Today
 * starts four hours from now at the current minute; tomorrow starts past midnight when those four
 * hours run into it; any other day runs 00:00 to 23:59.
 */
class HourWheelListener implements OnWheelChangedListener {
    final DeliverGoodActivity activity;
    private final String[] days;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final Calendar calendar;
    private final WheelView minuteWheel;

    HourWheelListener(DeliverGoodActivity activity, String[] days, WheelView dayWheel, WheelView hourWheel, Calendar calendar, WheelView minuteWheel) {
        this.activity = activity;
        this.days = days;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.calendar = calendar;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String day = days[dayWheel.getCurrentItem()];
        int earliest = calendar.get(Calendar.HOUR_OF_DAY) + 4;
        boolean today = day.equals("今天");
        int firstHour = today ? earliest : (day.equals("明天") && earliest > 23 ? earliest - 24 : 0);
        hourWheel.setViewAdapter(new NumericWheelAdapter(activity.context, firstHour, 23, "%02d"));
        minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                today ? calendar.get(Calendar.MINUTE) : 0, 59, "%02d"));
        activity.selectedMinute = today ? calendar.get(Calendar.MINUTE) : 0;
    }
}

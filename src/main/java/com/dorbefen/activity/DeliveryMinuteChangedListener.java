/*
 * Resets the minute wheel whenever the wheel it is attached to changes. When the new index is 0
 * and the day wheel shows today, minutes run from the calendar's minute to 59 and selectedMinute
 * holds that start. Otherwise minutes run 00 to 59 with a zero offset. This keeps selectedMinute
 * in step with the minute wheel's first item for the confirm step.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 发货时间选择分钟设置
 */
class DeliveryMinuteChangedListener implements OnWheelChangedListener {
    final ShortCutFirstActivity activity;

    private final String[] days;
    private final WheelView dayWheel;
    private final WheelView minuteWheel;
    private final Calendar calendar;

    DeliveryMinuteChangedListener(ShortCutFirstActivity activity, String[] days, WheelView dayWheel, WheelView minuteWheel, Calendar calendar) {
        this.activity = activity;
        this.days = days;
        this.dayWheel = dayWheel;
        this.minuteWheel = minuteWheel;
        this.calendar = calendar;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Index 0 paired with today is the only case that trims minutes; example at 14:25 the
        // wheel shows 25 to 59 and the offset is 25.
        if (newValue == 0
                && days[dayWheel.getCurrentItem()].equals("今天")) {
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context,
                    calendar.get(Calendar.MINUTE), 59, "%02d"));
            activity.selectedMinute = calendar.get(Calendar.MINUTE);
        } else {
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity.context, 0, 59,
                    "%02d"));
            activity.selectedMinute = 0;
        }

    }
}

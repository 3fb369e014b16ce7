/*
 * Rebuilds the minute wheel's range whenever the selected hour changes. On the first hour of today
 * it offers only the current minute through 59; any other hour offers 00 to 59. The range start is
 * copied to the activity's reserveMinute, and DateConfirmListener adds it back to the minute index
 * to recover the real minute.
 */
package com.dorbefen.activity;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

class MinuteChangeListener implements OnWheelChangedListener {
    final DeliverGoodsFirstActivity activity;
    private final Calendar calendar;
    private final String[] dayLabels;
    private final WheelView dayWheel;
    private final WheelView minuteWheel;

    MinuteChangeListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity, String[] dayLabels, WheelView dayWheel, WheelView minuteWheel, Calendar calendar) {
        this.activity = deliverGoodsFirstActivity;
        this.dayLabels = dayLabels;
        this.dayWheel = dayWheel;
        this.minuteWheel = minuteWheel;
        this.calendar = calendar;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // For today, hour item 0 is the earliest hour, so minutes start at the current minute.
        // reserveMinute is set in both branches and later offsets minute indexes.
        if (newValue == 0 && this.dayLabels[this.dayWheel.getCurrentItem()].equals("今天")) {
            // Example: at minute 25 the wheel lists 25 to 59 as two-digit text, so item 0 stands
            // for 25.
            this.minuteWheel.setViewAdapter(new NumericWheelAdapter(this.activity.context, this.calendar.get(Calendar.MINUTE), 59, "%02d"));
            this.activity.reserveMinute = this.calendar.get(Calendar.MINUTE);
            return;
        }
        // Any other hour, or any other day with hour 0, resets the range to 00-59 and the offset
        // to 0.
        this.minuteWheel.setViewAdapter(new NumericWheelAdapter(this.activity.context, 0, 59, "%02d"));
        this.activity.reserveMinute = 0;
    }
}

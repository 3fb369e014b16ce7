/*
 * Turns the three wheel positions into a reservation time when the picker's confirm button is
 * pressed. Year and month come from a fresh Calendar, and the day is today's day of month plus 0,
 * 1 or 2 depending on the day label. Hour and minute are wheel indexes plus the same bases
 * DeliveryDayChangedListener used to build the wheels. The zero-padded parts are joined as year,
 * month, day, hour, minute and parsed with ApiConfig.compactMinuteFormat. The Date is stored as
 * activity.reserveTime in that compact form and shown in timeSelectView with
 * ApiConfig.minuteFormat.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import com.dorbefen.R;
import com.dorbefen.config.ApiConfig;

/**
 * 发货时间选择确定按钮事件
 */
class DeliveryTimeConfirmListener implements DialogInterface.OnClickListener {
    final ShortCutFirstActivity activity;

    private final String[] days;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final Calendar calendar;
    private final WheelView minuteWheel;

    DeliveryTimeConfirmListener(ShortCutFirstActivity activity, String[] days, WheelView dayWheel, WheelView hourWheel, Calendar calendar, WheelView minuteWheel) {
        this.activity = activity;
        this.days = days;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.calendar = calendar;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String year, month, day, hour, minute;

        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        month = String.valueOf(Calendar.getInstance().get(
                Calendar.MONTH) + 1);
        if (days[dayWheel.getCurrentItem()].equals("今天")) {
            day = String.valueOf(Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH));
            // Today's hour wheel starts at calendar hour + 4, so index plus that base is the hour,
            // and single digits get a leading zero; example: calendar hour 3, index 1 gives 8,
            // written "08".
            if ((hourWheel.getCurrentItem()
                    + calendar.get(Calendar.HOUR_OF_DAY)) + 4 <= 9) {
                hour = "0"
                        + String.valueOf(hourWheel.getCurrentItem()
                        + calendar.get(Calendar.HOUR_OF_DAY) + 4);
            } else {
                hour = String.valueOf((calendar
                        .get(Calendar.HOUR_OF_DAY)
                        + hourWheel.getCurrentItem() + 4));
            }
            hourWheel.getCurrentItem();
            // Only the first hour item has a minute wheel starting at selectedMinute, so only
            // there is the offset added back; example: offset 25 and minute index 10 give minute
            // 35.
            if (hourWheel.getCurrentItem() == 0) {
                minute = String.valueOf(minuteWheel.getCurrentItem()
                        + activity.selectedMinute);
            } else {
                minute = String.valueOf(minuteWheel.getCurrentItem());
            }
        } else if (days[dayWheel.getCurrentItem()].equals("明天")) {
            // Same test as the day listener: when hour + 4 is before midnight, tomorrow's wheels
            // are full ranges and the indexes are the hour and minute themselves.
            if (calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
                day = String.valueOf(Calendar.getInstance().get(
                        Calendar.DAY_OF_MONTH) + 1);
                hour = hourWheel.getCurrentItem() <= 9 ? "0"
                        + String.valueOf(hourWheel.getCurrentItem())
                        : String.valueOf(hourWheel.getCurrentItem());
                hourWheel.getCurrentItem();
                minute = String.valueOf(minuteWheel.getCurrentItem());
            } else {
                day = String.valueOf(Calendar.getInstance().get(
                        Calendar.DAY_OF_MONTH) + 1);
                // Otherwise tomorrow's hour wheel starts at hour + 4 - 24; example at 22:00, index
                // 3 gives 22 + 3 + 4 - 24 = 5, written "05".
                if ((hourWheel.getCurrentItem()
                        + calendar.get(Calendar.HOUR_OF_DAY) + 4)
                        - 24 <= 9) {
                    hour = "0"
                            + String.valueOf(hourWheel
                            .getCurrentItem()
                            + calendar
                            .get(Calendar.HOUR_OF_DAY)
                            + 4 - 24);
                } else {
                    hour = String.valueOf((calendar
                            .get(Calendar.HOUR_OF_DAY)
                            + hourWheel.getCurrentItem() + 4) - 24);
                }
                hourWheel.getCurrentItem();
                // As for today, the first hour item's minute wheel is shifted by selectedMinute.
                if (hourWheel.getCurrentItem() == 0) {
                    minute = String.valueOf(minuteWheel.getCurrentItem()
                            + activity.selectedMinute);
                } else {
                    minute = String.valueOf(minuteWheel
                            .getCurrentItem());
                }
            }
        } else {
            // Any other label is treated as the third day, with full-range wheels read directly.
            day = String.valueOf(Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH) + 2);
            hour = hourWheel.getCurrentItem() <= 9 ? "0"
                    + String.valueOf(hourWheel.getCurrentItem())
                    : String.valueOf(hourWheel.getCurrentItem());
            minute = String.valueOf(minuteWheel.getCurrentItem());
        }

        // Day and month are padded to two digits so the joined string keeps fixed field widths;
        // example: month 3 becomes "03".
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }

        Date date = null;
        try {
            date = ApiConfig.compactMinuteFormat.parse(year + month + day + hour
                    + minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // reserveTime is produced by formatting the parsed Date, not by storing the joined string
        // directly.
        activity.reserveTime = ApiConfig.compactMinuteFormat.format(date);
        activity.timeSelectView.setText(ApiConfig.minuteFormat.format(date));
        // Switches the field's text to black once a time has been chosen.
        activity.timeSelectView.setTextColor(activity.getResources().getColor(R.color.textcolor_black));

        dialog.dismiss();
    }
}

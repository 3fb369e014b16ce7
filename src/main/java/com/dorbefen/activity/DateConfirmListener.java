/*
 * Runs when the time picker dialog's confirm button is pressed. It turns the day, hour and minute
 * wheel positions into a date and writes that date back to whichever of two activities created the
 * listener. The day wheel's label picks today, tomorrow or the day after. The hour index is
 * shifted by a four-hour lead from the current hour. The minute index on the first hour is shifted
 * by the offset that MinuteChangeListener keeps in reserveMinute. The date is stored as compact
 * text, shown in minute format, and then the dialog is dismissed.
 */
package com.dorbefen.activity;

import android.content.DialogInterface;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.dorbefen.config.ApiConfig;

import kankan.wheel.widget.WheelView;

class DateConfirmListener implements DialogInterface.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    /**
     * Supplies the current hour for the hour offsets, while year, month and day are read from a
     * fresh Calendar at click time.
     */
    private final Calendar calendar;
    /**
     * Labels shown on dayWheel, indexed by its current item; only the today and tomorrow labels
     * are matched, and any other label is treated as two days ahead.
     */
    private final String[] dayLabels;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    // Set instead of activity when the one-page order screen asks for its appointment time.
    DeliverGoodActivity appointmentActivity;

    DateConfirmListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity, String[] dayLabels, WheelView dayWheel, WheelView hourWheel, Calendar calendar, WheelView minuteWheel) {
        this.activity = deliverGoodsFirstActivity;
        this.dayLabels = dayLabels;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.calendar = calendar;
        this.minuteWheel = minuteWheel;
    }

    DateConfirmListener(DeliverGoodActivity deliverGoodActivity, String[] dayLabels, WheelView dayWheel, WheelView hourWheel, Calendar calendar, WheelView minuteWheel) {
        // Delegates with a null activity, so exactly one of activity and appointmentActivity is
        // set; firstMinute and onClick branch on which one it is.
        this((DeliverGoodsFirstActivity) null, dayLabels, dayWheel, hourWheel, calendar, minuteWheel);
        this.appointmentActivity = deliverGoodActivity;
    }

    /**
     * Offset added to the minute index when the first hour is chosen, because that hour's minute
     * list may not start at 0.
     */
    private int firstMinute() {
        return appointmentActivity != null ? appointmentActivity.selectedMinute : activity.reserveMinute;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // MONTH is zero-based, hence the +1.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        String day;
        String hour;
        String minute;
        if (this.dayLabels[this.dayWheel.getCurrentItem()].equals("今天")) {
            day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            // Today's hour list starts four hours after the current hour
            if (this.hourWheel.getCurrentItem() + this.calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 9) {
                // Example: at 13:xx, hour index 0 gives 17 and index 2 gives 19; a result of 9 or
                // less gets a leading zero so the hour takes two digits.
                hour = "0" + String.valueOf(this.hourWheel.getCurrentItem() + this.calendar.get(Calendar.HOUR_OF_DAY) + 4);
            } else {
                hour = String.valueOf((this.calendar.get(Calendar.HOUR_OF_DAY) + this.hourWheel.getCurrentItem()) + 4);
            }
            this.hourWheel.getCurrentItem();
            // Only the first listed hour has a shifted minute list; with firstMinute 25, minute
            // index 5 gives 30.
            if (this.hourWheel.getCurrentItem() == 0) {
                minute = String.valueOf(this.minuteWheel.getCurrentItem() + firstMinute());
            } else {
                minute = String.valueOf(this.minuteWheel.getCurrentItem());
            }
        } else if (this.dayLabels[this.dayWheel.getCurrentItem()].equals("明天")) {
            // Tomorrow's hours start at 00 unless the four-hour lead already runs past midnight,
            // which happens from 20:00 on.
            if (this.calendar.get(Calendar.HOUR_OF_DAY) + 4 <= 23) {
                day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1);
                if (this.hourWheel.getCurrentItem() <= 9) {
                    hour = "0" + String.valueOf(this.hourWheel.getCurrentItem());
                } else {
                    hour = String.valueOf(this.hourWheel.getCurrentItem());
                }
                this.hourWheel.getCurrentItem();
                minute = String.valueOf(this.minuteWheel.getCurrentItem());
            } else {
                day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1);
                // Lead past midnight: at 21:xx, index 0 gives 21 + 0 + 4 - 24 = 1, written 01, and
                // that first hour again uses the shifted minutes.
                if (this.hourWheel.getCurrentItem() + this.calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24 <= 9) {
                    hour = "0" + String.valueOf(this.hourWheel.getCurrentItem() + this.calendar.get(Calendar.HOUR_OF_DAY) + 4 - 24);
                } else {
                    hour = String.valueOf(this.calendar.get(Calendar.HOUR_OF_DAY) + this.hourWheel.getCurrentItem() + 4 - 24);
                }
                this.hourWheel.getCurrentItem();
                if (this.hourWheel.getCurrentItem() == 0) {
                    minute = String.valueOf(this.minuteWheel.getCurrentItem() + firstMinute());
                } else {
                    minute = String.valueOf(this.minuteWheel.getCurrentItem());
                }
            }
        } else {
            // Any label other than today or tomorrow means two days ahead, whose hour list starts
            // at 00 with unshifted minutes.
            day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 2);
            if (this.hourWheel.getCurrentItem() <= 9) {
                hour = "0" + String.valueOf(this.hourWheel.getCurrentItem());
            } else {
                hour = String.valueOf(this.hourWheel.getCurrentItem());
            }
            minute = String.valueOf(this.minuteWheel.getCurrentItem());
        }
        // Day and month are padded to two digits, so each takes a fixed width in the concatenated
        // string.
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        String dateText = year + month + day + hour + minute;
        Date date;
        try {
            date = ApiConfig.compactMinuteFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        // The appointment screen receives only the compact string and the shown text; the reserve
        // fields and type are left untouched.
        if (appointmentActivity != null) {
            appointmentActivity.appointmentTime = ApiConfig.compactMinuteFormat.format(date);
            appointmentActivity.appointmentText.setText(ApiConfig.minuteFormat.format(date));
            dialog.dismiss();
            return;
        }
        this.activity.reserveTime = ApiConfig.compactMinuteFormat.format(date);
        this.activity.reserveTimeView.setText(ApiConfig.minuteFormat.format(date));
        // Alongside the reserve time, type is set to "2" and reserveCancelView is made visible (0
        // is View.VISIBLE).
        this.activity.type = "2";
        this.activity.reserveCancelView.setVisibility(0);
        dialog.dismiss();
    }
}

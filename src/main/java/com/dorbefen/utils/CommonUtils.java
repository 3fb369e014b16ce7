/*
 * Helpers for a relative refresh time, a mobile-number test and two-decimal money formatting.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorbefen.config.ApiConfig;

import java.text.ParseException;
import java.util.Date;

public class CommonUtils {

	/**
	 * How long ago the list under key was last refreshed, from PreferenceUtils.saveTime.
	 */
	public static String getFriendlyTime(Context context, String key) {
		String time = PreferenceUtils.getTime(context, key);
		if (TextUtils.isEmpty(time)) {
			return "刚刚";
		}
		Date date;
		try {
			date = ApiConfig.dateTimeFormat.parse(time);
		} catch (ParseException e) {
			return time;
		}
		// Whole minutes since the saved time: 90 gives "1小时前" and 3 days give "3天前". A future time
		// counts negative and gives "刚刚", and from 30 days on the raw string is returned.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return time;
	}

	// 手机号格式：1 开头的 11 位数字
	public static boolean isMobile(String mobile) {
		// The second digit must be 3 to 9: "13812345678" passes and "12812345678" fails.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	// 金额保留两位小数
	public static String formateRate(String rate) {
		// Rounds half up, so "3.456" gives "3.46"; null or non-numeric text throws.
		return NetworkUtils.formatNumber(Double.parseDouble(rate), 2);
	}
}

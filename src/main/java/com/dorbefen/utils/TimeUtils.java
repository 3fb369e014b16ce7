package com.dorbefen.utils;

import com.dorbefen.config.ApiConfig;

import java.util.Date;

public class TimeUtils {

	/**
	 * The request timestamp, yyyyMMddHHmmssSSS, that each sign is computed over.
	 */
	public static String getTimeStamp() {
		return ApiConfig.millisecondFormat.format(new Date());
	}
}

package com.dorbefen.config;

import android.os.Environment;

import java.text.SimpleDateFormat;

/**
 * Shared date formats and paths. The request timestamp the server signs is millisecondFormat.
 */
public class ApiConfig {
	public static SimpleDateFormat millisecondFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// 预约时间：compact 形式提交给服务器，minute 形式显示
	public static SimpleDateFormat compactMinuteFormat = new SimpleDateFormat("yyyyMMddHHmm");
	public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	// 优惠券有效期：服务器时间 → 日期
	public static SimpleDateFormat dateFormatter = dateTimeFormat;
	public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Vehicle pictures are cached here as <vehicle id>d.png and <vehicle id>p.png.
	 */
	public static String imageCacheDir = Environment.getExternalStorageDirectory() + "/sdky/image/";

	/**
	 * Path after tollcarppath for the requests that set Message2.cancelled.
	 */
	public static String getType(int type) {
		switch (type) {
		case 0:
			return "driver/location";
		case 1:
			return "driver/common/delete";
		case 2:
			return "order/manual";
		case 3:
			return "driver/served";
		case 4:
			return "discount";
		case 5:
			return "wechat/payorder";
		case 6:
			return "wechat/unifiedorder";
		case 7:
			return "driver/comment";
		default:
			return "";
		}
	}
}

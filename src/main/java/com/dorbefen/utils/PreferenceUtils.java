/*
 * Stores and reads user, city, invoice and bank values in one private SharedPreferences file named
 * SDKY. Every write goes through setValue or setIntValue, each a separate synchronous commit. The
 * saveUserInfo overloads copy fields of login or profile results into fixed keys that other code
 * reads, such as USER_ID and SESSION_ID for request headers, and clearUserInfo blanks a subset of
 * those keys on logout.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.bean.PersonalInfoResult;
import com.dorbefen.bean.Response_CitySelect_Citys;
import com.dorbefen.bean.Response_login;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PreferenceUtils {

	private final static String SP_NAME = "SDKY";

	/**
	 * Keys are set to empty strings rather than removed, which getValue treats the same as
	 * missing. Keys written elsewhere but not listed here, such as TOKEN, COUPON_AMOUNT,
	 * CURRENT_ACCOUNT, DRIVER_ID, LATITUDE and LONGITUDE, keep their values. With USER_ID and
	 * SESSION_ID empty, NetRequestManager stops sending session headers.
	 */
	public static void clearUserInfo(Context context) {
		setValue(context, "USER_ID", "");
		setValue(context, "USER_IMG_URL", "");
		setValue(context, "GRADE_NAME", "");
		setValue(context, "AUTH", "");
		setValue(context, "MOBILE_NO", "");
		setValue(context, "C_SCORE", "");
		setValue(context, "A_SCORE", "");
		setValue(context, "PAYMODE", "");
		setValue(context, "SESSION_ID", "");

		// 城市相关信息
		setValue(context, "CITY_NAME", "");
		setValue(context, "CITY_CODE", "");
		setValue(context, "CODE", "");

		//发票信息
		setValue(context, "INVOICE_COMPANY", "");
		setValue(context, "INVOICE_PEOPLE", "");
		setValue(context, "INVOICE_PHONE", "");
		setValue(context, "INVOICE_ADDRESS", "");

		//提现银行 信息
		setValue(context, "BANK_NAME", "");
		setValue(context, "BANK_BREACH", "");
		setValue(context, "BANK_NUM", "");
		setValue(context, "BANK_PEOPLE", "");
	}

	/**
	 * 从SharedPreferences取得整型数据
	 */
	public static int getIntValue(Context context, String key, int defaultValue) {
		// Ints and strings share one file, and reading a key stored as a string with getInt throws
		// ClassCastException.
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);
		return preference.getInt(key, defaultValue);
	}

	/**
	 * 从SharedPreferences取得字符串数据
	 */
	public static String getValue(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);
		// A missing key yields an empty string, not null.
		return preference.getString(key, "");
	}

	/**
	 * 从SharedPreferences取得字符串数据
	 */
	public static String getTime(Context context, String key) {
		// Reads exactly like getValue and returns the string that saveTime wrote.
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);
		return preference.getString(key, "");
	}

	/**
	 * 向SharedPreferences存入当前时间
	 */
	public static void saveTime(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);

		// The pattern is yyyy-MM-dd HH:mm:ss, formatted in the device's default time zone and
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		String stringValue = formatter.format(new Date());

		preference.edit().putString(key, stringValue).commit();
	}

	public static void saveUserInfo(Context context, LoginResultModel model) {
		// Writes SESSION_ID and TOKEN along with the user fields. Each call commits on its own, so
		// the keys are updated one at a time, not together.
		setValue(context, "USER_ID", model.getUser().getUser_id());
		setValue(context,"COUPON_AMOUNT",model.getUser().getCoupon());
		setValue(context, "USER_IMG_URL", model.getUser().getPic());
		setValue(context, "TOKEN", model.getToken());
		setValue(context, "GRADE_NAME", model.getUser().getGrade());
		setValue(context, "AUTH", model.getUser().getAuth());
		setValue(context, "MOBILE_NO", model.getUser().getMobile_no());
		setValue(context, "C_SCORE", model.getUser().getC_score());
		setValue(context, "A_SCORE", model.getUser().getA_score());
		setValue(context, "PAYMODE", model.getUser().getPaymode());
		setValue(context, "SESSION_ID", model.getSessionId());
		setValue(context, "CURRENT_ACCOUNT", model.getUser().getC_amount());
	}
	
	public static void saveUserInfo(Context context, PersonalInfoResult model) {
		// Unlike the login overload, this one leaves SESSION_ID, TOKEN and CURRENT_ACCOUNT
		// untouched, so refreshing the profile keeps the current session.
		setValue(context, "USER_ID", model.getUser().getUser_id());
		setValue(context, "UN_READ", model.getUser().getMsg_unread());
		setValue(context, "COUPON_AMOUNT", model.getUser().getCoupon());
		setValue(context, "USER_IMG_URL", model.getUser().getPic());
		setValue(context, "GRADE_NAME", model.getUser().getGrade());
		setValue(context, "AUTH", model.getUser().getAuth());
		setValue(context, "MOBILE_NO", model.getUser().getMobile_no());
		setValue(context, "C_SCORE", model.getUser().getC_score());
		setValue(context, "PAYMODE", model.getUser().getPaymode());
		setValue(context, "A_SCORE", model.getUser().getA_score());
		
	}
	//司机的登入信息
	public static void saveUserInfo(Context context, Response_login response_login) {
		// This overload writes neither USER_ID nor SESSION_ID, the two keys NetRequestManager
		// checks before adding its session headers.
		setValue(context, "DRIVER_ID", response_login.getDriver().getDriver_id());
		setValue(context, "MOBILE_NO", response_login.getDriver().getMobile_no());
		setValue(context, "MESSAGE", response_login.getMessage());

		setValue(context, "CAR_NO", response_login.getDriver().getCar_no());
		setValue(context, "C_NUMBER", response_login.getDriver().getC_number());
		setValue(context, "C_SCORE", response_login.getDriver().getC_score());
		setValue(context, "C_AMOUNT", response_login.getDriver().getC_amount());
		setValue(context, "DRIVER_NAME", response_login.getDriver().getDriver_name());
		setValue(context, "GRADE_ID", response_login.getDriver().getGrade_id());
		setValue(context, "GRADE_NAME", response_login.getDriver().getGrade_name());
		setValue(context, "MOBILE_NO", response_login.getDriver().getMobile_no());
		setValue(context, "MSG_UNREAD", response_login.getDriver().getMsg_unread());
		setValue(context, "STATE", response_login.getDriver().getState());
		setValue(context, "T_NUMBER", response_login.getDriver().getT_number());
		setValue(context, "A_SCORE", response_login.getDriver().getA_score());

	}

	public static void saveUserInfo_city(Context context, Response_CitySelect_Citys citys) {
		setValue(context, "CITY_NAME", citys.getCity_name());
		setValue(context, "CITY_CODE", citys.getCity_code());
		setValue(context, "CODE", citys.getCode());
		setValue(context, "LATITUDE", citys.getLatitude());
		setValue(context, "LONGITUDE",citys.getLongitude());
	}


	/**
	 * 存入整型数据至SharedPreferences
	 */
	public static void setIntValue(Context context, String key, int value) {
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);
		preference.edit().putInt(key, value).commit();
	}

	/**
	 * 存入字符串数据至SharedPreferences
	 */
	public static void setValue(Context context, String key, String value) {
		SharedPreferences preference = context.getSharedPreferences(
				SP_NAME, Context.MODE_PRIVATE);
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored.
		preference.edit().putString(key, value).commit();
	}

}

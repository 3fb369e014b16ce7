/*
 * Reads, writes and removes long values in one private preference file, whose name comes from
 * prefName.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
	/**
	 * Read on every call, so reassigning it switches the file that all later calls use.
	 */
	public static String prefName = "VersionUpdate";

	public static long getLong(Context context, String name) {
		// A missing key yields -1.
		return getLong(context, name, -1);
	}

	public static long getLong(Context context, String name, long defaultvalue) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return prefs.getLong(name, defaultvalue);
	}

	public static boolean putLong(Context context, String key, long value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		// commit writes synchronously and returns whether the write succeeded; removal below
		// follows the same pattern.
		return editor.commit();
	}

	public static boolean removeSharedPreferenceByKey(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		boolean success = editor.commit();
		return success;
	}

}

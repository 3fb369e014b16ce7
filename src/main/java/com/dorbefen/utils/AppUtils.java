/*
 * Reads the app's own version name and version code from the package manager.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

	// 当前应用的版本名称
	public static String getVersion(Context context) {
		return getPackageInfo(context).versionName;
	}

	// 当前应用的版本号
	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * On NameNotFoundException it returns an empty PackageInfo, so getVersion gives null and
	 * getVersionCode gives 0 instead of throwing.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return new PackageInfo();
		}
	}
}

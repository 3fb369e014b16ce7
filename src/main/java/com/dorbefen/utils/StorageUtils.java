/*
 * Reports whether external storage is mounted, printing the raw state string to standard output
 * first.
 */
package com.dorbefen.utils;

import android.os.Environment;

public class StorageUtils {

	// 判断sdcard是否存在
	public static boolean isSDCardHas() {

		String stage = Environment.getExternalStorageState();
		System.out.println("current state is " + stage);

		if (stage.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}

// Stands in for xUtils 2's LogUtils: error logging that the allowX switches turn on and off.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;

    public static void e(String content) {
        if (allowE) {
            Log.e(new Throwable().getStackTrace()[1].getClassName(), content);
        }
    }
}

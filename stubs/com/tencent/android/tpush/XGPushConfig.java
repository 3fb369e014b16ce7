// Stands in for XG push's XGPushConfig: the debug switch and the device token that registration
// gave (null before registration).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static String token;

    public static void enableDebug(Context context, boolean debug) {
    }

    public static String getToken(Context context) {
        return token;
    }
}

// Stands in for XG push's XGPushManager: registration makes a device token (one per app run,
// from a random UUID; no push server is reached) and answers the callback's onSuccess with it on
// the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (XGPushConfig.token == null) {
            XGPushConfig.token = UUID.randomUUID().toString().replace("-", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSuccess(XGPushConfig.token, 0);
            }
        });
    }
}

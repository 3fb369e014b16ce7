// Stands in for XG push's XGPushBaseReceiver: a BroadcastReceiver that hands each push broadcast
// to the matching callback: PUSH_MESSAGE to onTextMessage; FEEDBACK by its "action" extra
// ("showed", "clicked", "deleted") to onNotifactionShowedResult or onNotifactionClickedResult.
// No push server sends them here; a test (or adb) may.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
        } else if (FEEDBACK.equals(intent.getAction())) {
            if ("showed".equals(intent.getStringExtra("action"))) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
            } else {
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}

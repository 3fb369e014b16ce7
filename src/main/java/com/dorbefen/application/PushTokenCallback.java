/*
 * Push registration callback. On success it stores the push token as TOKEN and, if a user id is
 * known, signs and sends the personal info request through App. Failure does nothing.
 */
package com.dorbefen.application;

import android.text.TextUtils;

import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.Md5Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;

class PushTokenCallback implements XGIOperateCallback {
    final App app;

    PushTokenCallback(App app) {
        this.app = app;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        PreferenceUtils.setValue(app.context, "TOKEN", XGPushConfig.getToken(app.context));
        if (!TextUtils.isEmpty(app.userId)) {
            app.token = PreferenceUtils.getValue(app.context, "TOKEN");
            // The sign uses the same order as loadTruckTypes: MD5 of code, timestamp, token and
            // app key, with the token just re-read from preferences.
            app.requestSign = Md5Utils.MD5Encode(new StringBuilder(String.valueOf(app.personalInfoCode)).append(app.timeStamp).append(app.token).append(app.appKey).toString());
            app.requestPersonalInfo(app.personalInfoCode, app.timeStamp, app.userId, app.clientType, app.appVersionName, app.token, app.requestSign);
        }
    }

    @Override
    public void onFail(Object data, int errorCode, String message) {
    }
}

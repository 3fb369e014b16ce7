/*
 * Request callback for Bitmap downloads from the xUtils HTTP layer, holding the shortcut activity.
 * onSuccess and onFailure have empty bodies, so neither result nor error changes any state.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShortCutPhotoCallback extends RequestCallBack<Bitmap> {
    final ShortCutFirstActivity activity;

    ShortCutPhotoCallback(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Bitmap> responseInfo) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}

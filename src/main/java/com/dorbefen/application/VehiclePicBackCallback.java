/*
 * Download callback for a vehicle's second picture, the p.png file. Both success and failure are
 * empty, so the App does nothing when that download ends.
 */
package com.dorbefen.application;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VehiclePicBackCallback extends RequestCallBack<Bitmap> {
    final App app;

    VehiclePicBackCallback(App app) {
        this.app = app;
    }

    @Override
    public void onSuccess(ResponseInfo<Bitmap> responseInfo) {
    }

    @Override
    public void onFailure(HttpException exception, String message) {
    }
}

/*
 * Receives a Bitmap download for HomeActivity, but neither callback reads the result or touches
 * the activity, so the request has no visible effect.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BitmapCallback extends RequestCallBack<Bitmap> {

	final HomeActivity activity;

	BitmapCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<Bitmap> info) {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 加载失败回调方法
	}

}

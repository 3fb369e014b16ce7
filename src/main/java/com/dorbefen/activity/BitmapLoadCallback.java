/*
 * Callback for an xUtils request that returns a Bitmap to HomeActivity. Both the failure handler
 * and the success handler are empty, so neither outcome changes any state.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BitmapLoadCallback extends RequestCallBack<Bitmap>
{
	final HomeActivity activity;

	BitmapLoadCallback(HomeActivity context)
	{
		super();
		activity = context;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1)
	{
	}

	@Override
	public void onSuccess(ResponseInfo<Bitmap> arg0)
	{
	}
}

/*
 * Image loader callbacks for the product picture. A loaded bitmap is shown in the product image,
 * and a failed load falls back to the default avatar drawable. Start and cancel leave the view
 * unchanged.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorbefen.R;

class ScoreImageLoadingListener implements ImageLoadingListener {
	
	final ScoreExchange activity;
	
	ScoreImageLoadingListener(ScoreExchange activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.productImage.setImageBitmap(loadedImage);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.productImage.setImageResource(R.drawable.default_avatar);
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
}

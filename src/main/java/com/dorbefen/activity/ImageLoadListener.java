/*
 * Universal Image Loader callback for WriteMessage. A loaded bitmap goes into goodsImage, and a
 * failed load shows the mine drawable instead; start and cancel are ignored.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorbefen.R;

class ImageLoadListener implements ImageLoadingListener {

	final WriteMessage activity;
	
	ImageLoadListener(WriteMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Writes to goodsImage, not to the view argument, whichever view the load was for.
		activity.goodsImage.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		activity.goodsImage.setImageResource(R.drawable.mine);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}

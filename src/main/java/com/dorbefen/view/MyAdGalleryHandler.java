/*
 * Advances the ad gallery by one step on the handler's thread for every message, whatever its
 * contents.
 */
package com.dorbefen.view;

import android.os.Handler;
import android.os.Message;

/**广告栏自动滚动到下一张
 */
class MyAdGalleryHandler extends Handler {
	/**
	 * MyAdGallery
	 */
	final MyAdGallery gallery;

	MyAdGalleryHandler(MyAdGallery cyclePlayGallery) {
		gallery = cyclePlayGallery;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is a scroll by distanceX 1, then key code 22 (KEYCODE_DPAD_RIGHT) with a null
		// KeyEvent.
		gallery.onScroll(null, null, 1.0F, 0.0F);
		gallery.onKeyDown(22, null);
	}

}

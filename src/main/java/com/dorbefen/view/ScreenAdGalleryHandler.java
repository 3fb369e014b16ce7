/*
 * Advances the screen ad gallery one step for every message and ignores the message contents. Each
 * step is a scroll by distanceX 1, then key code 22, Android's KEYCODE_DPAD_RIGHT, with a null
 * event.
 */
package com.dorbefen.view;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @ScreenAdGalleryHandler 广告栏处理
 */
class ScreenAdGalleryHandler extends Handler {
	/**
	 *  ScreenAdGallery
	 */
	final ScreenAdGallery gallery;

	ScreenAdGalleryHandler(ScreenAdGallery cyclePlayGallery) {
		this.gallery = cyclePlayGallery;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		gallery.onScroll(null, null, 1.0F, 0.0F);
		gallery.onKeyDown(22, null);
	}

}

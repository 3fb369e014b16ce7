/*
 * Runs on the Timer's background thread, so it only posts message 1 to the gallery's handler, and
 * the scroll then happens on the handler's own thread.
 */
package com.dorbefen.view;

import java.util.TimerTask;

/**
 * 
 * @ScreenAdGalleryTimerTask 广告定时器
 * 
 */
class ScreenAdGalleryTimerTask extends TimerTask {
	/**
	 * ScreenAdGallery
	 */
	final ScreenAdGallery gallery;

	ScreenAdGalleryTimerTask(ScreenAdGallery cyclePlayGallery) {
		this.gallery = cyclePlayGallery;
	}

	public void run() {
		gallery.handler.sendMessage(gallery.handler.obtainMessage(1));
	}
}

/*
 * Each timer run posts message 1 to the gallery's handler, moving the scroll step off the Timer
 * thread and onto the handler's thread.
 */
package com.dorbefen.view;

import java.util.TimerTask;

/**广告栏定时器，定时发送滚动消息
 */
class MyAdGalleryTimerTask extends TimerTask {
	/** MyAdGallery*/
	final MyAdGallery gallery;

	MyAdGalleryTimerTask(MyAdGallery cyclePlayGallery) {
		gallery = cyclePlayGallery;
	}

	public void run() {
		gallery.handler.sendMessage(gallery.handler.obtainMessage(1));
	}
}

/*
 * Reuses MyAdGallery's looping, dots and timer, overriding the factory methods so
 * ScreenAdGalleryHandler and ScreenAdGalleryTimerTask are used, and sends clicks to a
 * ScreenItemClickListener.
 */
package com.dorbefen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.TimerTask;

/**
 * 广告弹窗里的轮播广告栏，与 MyAdGallery 相同，点击回调 ScreenItemClickListener。
 */
public class ScreenAdGallery extends MyAdGallery {

	private ScreenItemClickListener screenItemClickListener;

	public ScreenAdGallery(Context context) {
		super(context);
	}

	public ScreenAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScreenAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	Handler newHandler() {
		return new ScreenAdGalleryHandler(this);
	}

	@Override
	TimerTask newTimerTask() {
		return new ScreenAdGalleryTimerTask(this);
	}

	/**
	 * A listener set through the inherited GalleryItemClickListener overload is stored but never
	 * called, since performAdClick is overridden below.
	 */
	public void setMyOnItemClickListener(ScreenItemClickListener listener) {
		screenItemClickListener = listener;
	}

	@Override
	void performAdClick(int position) {
		if (screenItemClickListener != null)
			screenItemClickListener.onItemClick(position);
	}
}

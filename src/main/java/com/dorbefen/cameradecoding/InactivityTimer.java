/*
 * Schedules activity.finish on the main looper; each onActivity call cancels the pending finish
 * and posts a new one, and shutdown cancels it without reposting.
 */
package com.dorbefen.cameradecoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描界面闲置 5 分钟后自动关闭。每次有操作调用 onActivity 重新计时，界面销毁时 shutdown。
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		// Removing the old callback first keeps at most one finish pending.
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}

package com.dorbefen.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open activities, so the app can close all of them or a named one at once.
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Finishes every activity whose class name starts with pointName, e.g. "TruckType".
	 */
	public void popPointNameActivity(String pointName) {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().getSimpleName().startsWith(pointName)) {
				activity.finish();
				activityStack.remove(i);
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			if (activity != null) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	// 退出应用程序
	public void AppExit(Context context) {
		finishAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}

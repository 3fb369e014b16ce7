/*
 * Downloads a file through HttpHelper with itself as the callback and toasts the outcome. On
 * success it opens the saved file with the package installer.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Downloads the new version's package and opens the installer for it.
 */
public class DownloadTask extends RequestCallBack<File> {
	Context context;
	String url;
	String title;
	String description;
	/**
	 * Set by execute and read by onSuccess, so the callbacks only work once execute has run.
	 */
	File file;

	public DownloadTask(Context context, String url, String title, String description) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.description = description;
	}

	/**
	 * The package is saved as <title>.apk in the app's external files directory.
	 */
	public void execute() {
		file = new File(context.getExternalFilesDir(null), title + ".apk");
		HttpHelper.downLoad(url, file.getAbsolutePath(), this);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		ToastUtils.showShortToast(context, description + "下载完成");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Needed when the context is not an Activity, because starting an activity from such a
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Only shows a toast; the partial file is not removed here.
		ToastUtils.showShortToast(context, description + "下载失败");
	}
}

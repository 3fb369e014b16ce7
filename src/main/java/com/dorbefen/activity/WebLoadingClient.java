/*
 * Ties BaseWebViewActivity's loadingDialog to page loads. The dialog is shown when a page starts
 * loading and dismissed when that page finishes, so each new page shows it again.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//web页面加载状态监听
class WebLoadingClient extends WebViewClient {

	final BaseWebViewActivity activity;
	
	WebLoadingClient(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingDialog.show();
		super.onPageStarted(view, url, favicon);
	}

}

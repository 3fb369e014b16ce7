/*
 * Keeps links inside the WebView: each URL is loaded in place, and returning true stops any other
 * app from handling it.
 */
package com.dorbefen.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
	
	final PriveteTestActivity activity;
	
	PrivacyWebViewClient(PriveteTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}

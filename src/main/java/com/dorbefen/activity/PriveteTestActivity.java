/*
 * Shows one web page in a WebView with JavaScript enabled, plus a close text that finishes the
 * activity. Umeng analytics records page time between resume and pause.
 */
package com.dorbefen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.application.BaseActivity;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a web page with a close button. It calls setContentView itself, unlike the NetworkBaseActivity
 * screens that return a layout from getLayoutId.
 */
public class PriveteTestActivity extends BaseActivity {

	private final String TAG = "PriveteTestActivity";
	private WebView webView;
	TextView closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 应用程序管理类中添加当前Activity
		AppManager.getAppManager().addActivity(this);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_private_test);
		closeButton = (TextView)findViewById(R.id.quit_test);
		closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView)findViewById(R.id.private_test_webview);
		WebSettings webSettings = webView.getSettings();
		// Scripts on the loaded page run only because JavaScript is enabled here.
		webSettings.setJavaScriptEnabled(true);
		// Page navigation is routed through PrivacyWebViewClient, built with this activity.
		webView.setWebViewClient(new PrivacyWebViewClient(this));
		webView.loadUrl("http://app.api.freight-app.example/liucheng.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end is reported under the same TAG that onResume used for the page start, so
		// the two calls pair up.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}

/*
 * Shows a web page whose title and URL come from the launching intent's "title" and "url" extras.
 * JavaScript is enabled, page loading is handled by WebLoadingClient, and the back button closes
 * the screen through WebCloseClickListener.
 */
package com.dorbefen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.BaseActivity;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public class BaseWebViewActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.btn_back)
	ImageView backButton;
	private String title;
	private WebView webView;
	private String url;
	private final String tag = "BaseWebViewActivity";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		AppManager.getAppManager().addActivity(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_webview);
		// Fills the @ViewInject fields from the layout. It must run after setContentView and
		// before titleView or backButton is used, or they stay null.
		ViewUtils.inject(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		titleView.setText(title);
		backButton.setOnClickListener(new WebCloseClickListener(this));

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebLoadingClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}

}

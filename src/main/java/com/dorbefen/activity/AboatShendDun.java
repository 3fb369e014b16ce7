/*
 * An "about" screen with no network handling of its own. initView finds the views, sets the title
 * and version label, and registers this activity as the click listener for every tappable view.
 * onClick routes each tap by view id: back closes the screen; the navigation, feedback and help
 * rows open other screens; the rate row opens the app market page for this package.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.ToastUtils;

public class AboatShendDun extends NetworkBaseActivity implements View.OnClickListener {
	private TextView quickNavView;
	private TextView helpView;
	private TextView feedbackView;
	private TextView rateView;
	private ImageButton backButton;
	private TextView titleView;
	private TextView versionView;
	@Override
	public void endNetWork(Message2 msg) {
		switch (msg.type) {
		default:
			break;

		}
	}
	@Override
	public int getLayoutId() {
		return (R.layout.a_aboat_shendun );
	}

	@Override
	public void initView() {
		titleView=(TextView)findViewById(R.id.tv_title);
		versionView=(TextView)findViewById(R.id.tv_version);
		titleView.setText("关于示例应用");
		backButton=(ImageButton)findViewById(R.id.btn_head_back);
		quickNavView=(TextView)findViewById(R.id.tv_quick_navigate);
		helpView=(TextView)findViewById(R.id.tv_helps);
		feedbackView=(TextView)findViewById(R.id.tv_feedback);
		rateView=(TextView)findViewById(R.id.tv_rate);
		rateView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		quickNavView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The label is the literal "version" followed directly by whatever AppUtils.getVersion
		// returns, with no separator between them.
		versionView.setText("version" + AppUtils.getVersion(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		case R.id.tv_quick_navigate:
			Intent navigationIntent =new Intent(this,QuickNavigateActivity.class);
			startActivity(navigationIntent );
			break;
		case R.id.tv_feedback:
			Intent feedbackIntent =new Intent(this,Feedback.class);
			startActivity(feedbackIntent );
			break;
		case R.id.tv_helps:
			// Help reuses the web view screen and passes the page title and address as the "title"
			// and "url" extras.
			Intent helpIntent = new Intent(this, BaseWebViewActivity.class);
			helpIntent.putExtra("title", "帮助");
			helpIntent.putExtra("url",
					"http://app.api.courier.example/driver_help.html");
			startActivity(helpIntent);
			break;
		case R.id.tv_rate:
			// Builds a market details URI for this app's own package name, so the store page
			// opened is always this app's.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());

			Intent _intent = new Intent(Intent.ACTION_VIEW, uri);
			_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// 检查是否安装了应用市场
			if (_intent.resolveActivity(getPackageManager()) != null) {
				startActivity(_intent);
			} else
				ToastUtils.showShortToast(this, "您没有安装应用市场，暂不能评价");
			break;
		}
	}

}

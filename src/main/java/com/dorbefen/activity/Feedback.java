/*
 * Feedback screen: the user types a message and submits it, and a type 8028 reply shows a
 * thank-you toast and closes the screen. onCreate registers the activity with AppManager and sets
 * up the views itself. The text box gets an emoji watcher and a length watcher. The submit
 * button's click goes to SubmitClickListener, and submitFeedback starts the request on netWorker.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class Feedback extends NetworkBaseActivity implements OnClickListener 
{
	Context context;
	@ViewInject(R.id.backButton)
	ImageView backButton;
	private TextView titleView;
	@ViewInject(R.id.submitView)
	TextView submitView;
	EditText contentEdit;
	String content;
	boolean submitted = false;
	private final String pageName = "Feedback";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		initViews();
	}
	
	private void initViews() 
	{
		ViewUtils.inject(this);
		// Here context is the activity itself, not the base context.
		context = this;
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.titleView);
		titleView.setText("意见反馈");
		contentEdit = (EditText)findViewById(R.id.contentEdit);
		// Two watchers are attached, and both run on every change in the order they were added.
		contentEdit.addTextChangedListener(new EmojiTextWatcher(this));
		findViewById(R.id.feedbackSubmitButton).setOnClickListener(new SubmitClickListener(this));
		contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
	}
	
	/**
	 * Passes all eight values unchanged to ApiRequests2.GetFeedbackAPI and starts the resulting
	 * request on netWorker; the reply comes back through endNetWork.
	 */
	final <T> void submitFeedback(String requestCode, String timestamp, String userId, String messageType, String phoneType, String phoneVersion, String content, String ip)
	{
		netWorker.startNetWork(ApiRequests2.GetFeedbackAPI( requestCode,timestamp,userId,messageType,phoneType,phoneVersion,content,ip));
	}
	
    @Override
    public void onPause() 
    {
  	  super.onPause();
  	  MobclickAgent.onPageEnd(pageName);
  	  MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() 
    {
  	  super.onResume();
  	  MobclickAgent.onPageStart(pageName); //统计页面
  	  MobclickAgent.onResume(this);
    }

	@Override
	public int getLayoutId() 
	{
		return R.layout.activity_feedback;
	}
	
	@Override
	public void initView() 
	{
		
	}
	
	@Override
	public void endNetWork(Message2 msg) 
	{
		switch (msg.type)
		{
		// Only type 8028 is handled; any other type leaves the screen open with no message.
		case 8028:
			ToastUtils.showShortToast(this, "意见已提交成功，谢谢你的支持");
			finish();
			break;
		default:
			break;
		}		
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		// Only the back button is routed through this listener, since the submit button has its
		// own listener.
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

}

/*
 * Shows the list of Receiver entries handed in by the caller and lets the user go back; page
 * visits are reported to MobclickAgent under pageName.
 */
package com.dorbefen.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.ReceiverAdapter;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DestinationListActivity extends NetworkBaseActivity implements OnClickListener, 
																					OnItemClickListener{
	
	private ImageButton backButton;
	private TextView titleText;
	private ListView listView;
	ReceiverAdapter adapter;
	private List<Receiver> receivers;
	private final String pageName = "DestinationListActivity";

	@Override
	public int getLayoutId() {
		return R.layout.activity_destination_list;
	}

	@Override
	public void initView() {
		// Registers this screen with AppManager before any view work.
		AppManager.getAppManager().addActivity(this);
		// The "receives" extra is expected to be a serialized List of Receiver; the cast is
		// unchecked and this list is the adapter's only data source.
		receivers = (List<Receiver>)(getIntent().getSerializableExtra("receives"));
		adapter = new ReceiverAdapter(receivers, this.getBaseContext());
		listView = (ListView)findViewById(R.id.destination_list_view);
		backButton = (ImageButton)findViewById(R.id.title_back);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("收货地址");
		backButton.setOnClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.title_back:
				finish();
				break;
		}
	}

	@Override
	public void endNetWork(Message2 message2) {
		
	}

	/**
	 * onPageEnd here and onPageStart in onResume use the same pageName, so together they bracket
	 * the time this screen is in the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}

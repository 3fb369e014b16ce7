/*
 * Lets the user choose how a car gets its driver: one driver from a list loaded from the server
 * (type "1") or one of two fixed options (types "2" and "3"), then returns that choice to the
 * caller. initView wires the views and starts the driver request, and endNetWork refills the
 * shared drivers list that the adapter shows. The click handlers keep the three kinds of choice
 * mutually exclusive through selectionType, selectedDriver and the adapter's per-row selection
 * map, and confirm packs them into the result Intent.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.adapter.DriverSelectAdapter;
import com.dorbefen.adapter.DriverSelectViewHolder;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response8071;
import com.dorbefen.bean.Response8071.Driver;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectDriverActivity extends NetworkBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	@ViewInject(R.id.optionTwoBox)CheckBox optionTwoBox;
	@ViewInject(R.id.thirdOptionBox)CheckBox thirdOptionBox;
	@ViewInject(R.id.driverListView)ScrollListView driverListView;
	@ViewInject(R.id.cancelText)TextView cancelText;
	@ViewInject(R.id.confirmText)TextView confirmText;
	@ViewInject(R.id.backButton)ImageButton backButton;
	@ViewInject(R.id.titleText)TextView titleText;
	@ViewInject(R.id.optionTwoLayout)RelativeLayout optionTwoLayout;
	@ViewInject(R.id.optionThreeLayout)RelativeLayout optionThreeLayout;
	@ViewInject(R.id.addDriverButton)ImageView addDriverButton;
	@ViewInject(R.id.addDriverLabel)TextView addDriverLabel;
	private DriverSelectAdapter driverAdapter;
	private String carId;
	/**
	 * Holds "1", "2", "3" or null; null means nothing is chosen, and confirm then refuses.
	 */
	String selectionType;
	private final String logTag = "SelectDriverActivity"; 
	final private int addDriverRequestCode = 187;
	/**
	 * initView hands this same list instance to the adapter, so endNetWork refills it in place
	 * instead of replacing it.
	 */
	List<Driver> drivers = new ArrayList<Driver>();
	Driver selectedDriver;
	private Handler handler = new SelectDriverHandler(this);
	
	private void loadDrivers(){
		
		// The reply comes back through endNetWork as message type 8071.
		startNetWork(ApiRequests2.getDrivers(this, "1", carId));
	}
	
	/**
	 * Sets the given row to true and every other entry to false, walking keys 0 to size-1 of the
	 * adapter's map; passing -1 clears all rows because no index equals -1.
	 */
	private void setSelectedPosition(int position){
		
		for (int i = 0; i < driverAdapter.getIsSelected().size(); i++) {  
            if (position == i) { 
                driverAdapter.getIsSelected().put(i, true);  
            } else {  
                driverAdapter.getIsSelected().put(i, false);  
            }  
        } 
		
		driverAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void endNetWork(Message2 message) {
		
		// Only type 8071 is handled, and a failed reply leaves the current list and selection as
		// they were.
		switch(message.type){
		case 8071:
			if(!message.failed){
				// Clearing before adding makes a reload replace the rows rather than append to
				// them.
				drivers.clear();
				Response8071 response = (Response8071)message.payload;
				// This local hides the field, so the field is reached as this.drivers below.
				List<Driver> drivers = response.getDrivers(); 
				if(drivers != null)
					this.drivers.addAll(drivers);
				// The first fixed option can only be tapped while at least one driver is loaded.
				if(this.drivers.size() > 0){
					optionTwoLayout.setEnabled(true);
					driverAdapter.initDate(this.drivers);
				}else{
					optionTwoLayout.setEnabled(false);
				}
	    		driverAdapter.notifyDataSetChanged();
			}			
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_driver;
	}

	@Override
	public void initView() {

		// Injection has to run before any annotated view field is used below.
		ViewUtils.inject(this);
		AppManager mAppManager = AppManager.getAppManager();
		mAppManager.addActivity(this);
		// If the extra is absent, carId stays null and is passed as-is to the driver request.
		carId = getIntent().getStringExtra("car_id");
		backButton.setOnClickListener(this);
		titleText.setText("选择司机");
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		optionThreeLayout.setOnClickListener(this);
		optionTwoLayout.setOnClickListener(this);
		// It stays disabled until endNetWork finds at least one driver.
		optionTwoLayout.setEnabled(false);
		addDriverLabel.setVisibility(View.INVISIBLE);
		addDriverButton.setVisibility(View.VISIBLE);
		addDriverButton.setImageResource(R.drawable.aset);
		addDriverButton.setOnClickListener(this);
		
		driverAdapter = new DriverSelectAdapter(drivers, this, handler);
		driverListView.setAdapter(driverAdapter);
		driverListView.setOnItemClickListener(this);
		loadDrivers();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that returns RESULT_CANCELED, which is also what a back press yields,
		// triggers a reload; RESULT_OK and any other code leave the list unchanged.
		switch(resultCode){
		case RESULT_CANCELED:
			loadDrivers();
			break;
		default:
				
				
		}
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
		
		
		case R.id.confirmText:
			// Confirm needs some choice; types "2" and "3" return only the type.
			if(selectionType == null){
				ToastUtils.showShortToast(this, "请选择司机");
				return;
			}				
			Intent data = new Intent();
			data.putExtra("type", selectionType);
			// The else belongs to the inner if, so a driver object is attached only for type "1"
			// and only when one is chosen.
			if(selectionType.equals("1"))
				if(selectedDriver == null){
					ToastUtils.showShortToast(this, "请选择司机");
					return;
				}else
					data.putExtra("selected", selectedDriver);
			setResult(RESULT_OK, data);
			finish();
			break;
		
		case R.id.addDriverButton:
			Intent intent = new Intent();
			intent.setClass(this, AddCommonDriverActivity.class);
			startActivityForResult(intent, addDriverRequestCode);
			break;
		case R.id.cancelText:
			finish();
			break;
		case R.id.optionTwoLayout:
			// Checking an option unchecks the other option and clears every list row. Unchecking
			// it sets selectionType back to null.
			optionTwoBox.toggle();
			if(optionTwoBox.isChecked()){
				selectionType = "2";
				thirdOptionBox.setChecked(false);
				setSelectedPosition(-1);
			}else{
				selectionType = null;
			}
			break;
		case R.id.optionThreeLayout:
			thirdOptionBox.toggle();
			if(thirdOptionBox.isChecked()){
				selectionType = "3";
				optionTwoBox.setChecked(false);
				setSelectedPosition(-1);
			}else{
				selectionType = null;
			}
			break;
		case R.id.backButton:
			finish();
			break;
		default:
		
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's state is read through the holder stored in its tag, and the box is toggled
		// before the map update so the map records the new state.
		DriverSelectViewHolder holder=(DriverSelectViewHolder)view.getTag();  
		if(holder!=null){  
		    holder.checkBox.toggle();   		
		    driverAdapter.getIsSelected().put(position, holder.checkBox.isChecked());
		    if(holder.checkBox.isChecked()){
		    	selectionType = "1";
		    	selectedDriver = drivers.get(position);
		    	thirdOptionBox.setChecked(false);
		    	optionTwoBox.setChecked(false);
		    	// This rewrites the whole map, so afterwards only this row is true.
		    	setSelectedPosition(position);
		    	
		    }else{
		    	// Unchecking the row clears both the type and the driver, and confirm then
		    	// refuses.
		    	selectionType = null;
		    	selectedDriver = null;
		    }
		    
		}  
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume.
		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
	}
}

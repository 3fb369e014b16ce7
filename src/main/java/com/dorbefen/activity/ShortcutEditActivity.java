/*
 * First step of creating a shortcut preset: the user enters a unique name and picks one of six
 * types, and both are passed to ShortCutFirstActivity. A name is refused if the "info" preferences
 * already hold a key with that name, which is where ShortCutSecondActivity saves presets. When the
 * started flow returns RESULT_OK for request code 1, this screen finishes as well.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * No network requests are made here, so endNetWork is empty.
 */
public class ShortcutEditActivity extends NetworkBaseActivity implements View.OnClickListener{
	private final String TAG = "ShortcutEditActivity";
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.next_button)
	TextView nextButton;
	@ViewInject(R.id.title_name)
	TextView titleText;
	@ViewInject(R.id.short_name)
	EditText nameInput;
	/**
	 * Fields and view ids do not line up by number; for example, typeIconOne is bound to
	 * type_icon_five and typeIconFive to type_icon_one. The click cases switch on view ids, so
	 * selectedType follows the id and not the field name.
	 */
	@ViewInject(R.id.type_icon_five)
	ImageView typeIconOne;
	@ViewInject(R.id.type_icon_two)
	ImageView typeIconTwo;
	@ViewInject(R.id.type_icon_six)
	ImageView typeIconSix;
	@ViewInject(R.id.type_icon_three)
	ImageView typeIconThree;
	@ViewInject(R.id.type_icon_four)
	ImageView typeIconFour;
	@ViewInject(R.id.type_icon_one)
	ImageView typeIconFive;
	/**
	 * Empty means no type has been chosen yet, and the next button refuses to continue while it
	 * stays empty.
	 */
	private String selectedType = "";
	
	@Override
	public void endNetWork(Message2 message) {
	}
	

	/**
	 * 设置当前actiity的布局id
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_shortcut_edit;
	}

	/**
	 * 获取界面上所有的控件，并设置监听事件
	 */
	@Override
	public void initView() {
		ViewUtils.inject(this);
		// 将当前Activity推入栈中
		AppManager.getAppManager().addActivity(this);
		
		//相应监听事件
		backButton.setOnClickListener(this);
		typeIconOne.setOnClickListener(this);
		typeIconTwo.setOnClickListener(this);
		typeIconSix.setOnClickListener(this);
		typeIconThree.setOnClickListener(this);
		typeIconFive.setOnClickListener(this);
		typeIconFour.setOnClickListener(this);
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setText("下一步");
		titleText.setText("创建快捷方式名字");
		nextButton.setOnClickListener(this);
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Closes this screen once the flow it started has finished with RESULT_OK, so the user
        // does not land back on the name step.
        if (requestCode == 1 && resultCode == RESULT_OK) {
        	finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//关闭当前界面
		case R.id.back:
			//关闭键盘输入
			 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	         // getCurrentFocus can return null when no view has focus, so the keyboard is hidden
	         // only when there is a focused view.
	         if (getCurrentFocus() != null) {
		         imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
		                      InputMethodManager.HIDE_NOT_ALWAYS);
	         }
			finish();
			
			break;
		case R.id.next_button:
			//点击下一步。需要判断是否填写名字
			String shortName = nameInput.getText().toString().trim();
			// Checks run in this order: the name must not be empty, the name must not already
			// exist, and a type must be selected. Each failure shows its own toast and nothing is
			// started.
			if (!TextUtils.isEmpty(shortName)) {
				SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
				// A non-null value means a preset is already saved under this exact trimmed name.
				String string = sp.getString(shortName, null);
				//说明名字已存在
				if (string!=null) {
					ToastUtils.showShortToast(this,"名字已存在，请修改");
				}else if (!TextUtils.isEmpty(selectedType)) {
					Intent intent = new Intent(ShortcutEditActivity.this,ShortCutFirstActivity.class);
					// 传递短名字给地址编辑界面
					intent.putExtra("short_name", shortName);
					//传递tupe下一个页面用
					intent.putExtra("type", selectedType);
					// Request code 1 is the one onActivityResult checks before finishing this
					// screen.
					startActivityForResult(intent, 1);
					
				}else {
					//提示选择类型
					ToastUtils.showShortToast(this, "请选择类型");
				}
			}else {
				//提示输入名字
				ToastUtils.showShortToast(this, "名称不能为空");
			}
			break;
		// 类型选择
		case R.id.type_icon_one:
			// Tapping the already-selected type does nothing. Otherwise all six icons are
			// reassigned so the image of the previous choice is replaced.
			if (!selectedType.equals("1")) {
				selectedType = "1";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_normal);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_normal_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_normal_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_normal_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_normal_two);
			}
			break;
		case R.id.type_icon_two:
			if (!selectedType.equals("2")) {
				selectedType = "2";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_select);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_normal_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_normal_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_normal_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_select_two);
			}
			break;
		case R.id.type_icon_six:
			// The id type_icon_six maps to type "6"; the other cases map their ids to "1" through
			// "5" in the same way.
			if (!selectedType.equals("6")) {
				selectedType = "6";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_normal);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_select_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_normal_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_normal_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_select_two);
			}
			break;
		case R.id.type_icon_three:
			if (!selectedType.equals("3")) {
				selectedType = "3";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_normal);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_normal_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_select_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_normal_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_select_two);
			}
			break;
		case R.id.type_icon_four:
			if (!selectedType.equals("4")) {
				selectedType = "4";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_normal);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_normal_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_normal_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_select_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_select_two);
			}
			break;
		case R.id.type_icon_five:
			if (!selectedType.equals("5")) {
				selectedType = "5";
				typeIconOne.setImageResource(R.drawable.icon_post_mode_now_select_l);
				typeIconTwo.setImageResource(R.drawable.icon_post_mode_calendar_normal);
				typeIconSix.setImageResource(R.drawable.icon_post_mode_calendar_normal_three);
				typeIconThree.setImageResource(R.drawable.icon_post_mode_now_normal_one);
				typeIconFour.setImageResource(R.drawable.icon_post_mode_now_normal_two);
				typeIconFive.setImageResource(R.drawable.icon_post_mode_calendar_select_two);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 当前Activity的生命周期方法
	 */
	@Override
    protected void onResume(){
    	 super.onResume();
    MobclickAgent.onPageStart("ShortcutEditActivity");
    	 MobclickAgent.onResume(this);
     }
	@Override
    public void onPause() {
    	 super.onPause();
     MobclickAgent.onPageEnd("ShortcutEditActivity");
   	  MobclickAgent.onPause(this);
   	}

}

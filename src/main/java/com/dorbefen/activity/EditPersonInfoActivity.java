/*
 * Lets the user edit a contact's name and mobile number, either by typing them or by picking a
 * phone contact, and hands both back to the screen that started it. initView fills the phone field
 * from the "mobile_no" extra and wires the clear, pick, back and save clicks. The pick click opens
 * the system contact picker with request code 1, and onActivityResult copies the chosen contact's
 * name and number into the two fields. The save click requires a phone of exactly 11 characters
 * after trimming, then finishes with RESULT_OK and "name" and "phone" extras.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class EditPersonInfoActivity extends NetworkBaseActivity implements OnClickListener {

	private ImageButton backButton;// 返回按钮
	@ViewInject(R.id.clear_name)
	ImageButton clearNameButton;
	@ViewInject(R.id.clear_phone)
	ImageButton clearPhoneButton;
	private TextView titleView;
	private EditText nameEdit;// 姓名
	private EditText phoneEdit;// 联系人电话
	private Context context;
	private TextView pickContactView;// 从手机通讯录联系人中选择
	private TextView saveView;// 保存
	private String name;
	private String phone;
	private final String pageName = "EditPersonInfoActivity";

	@Override
	public void initView() {
		// ViewUtils.inject must run first: it fills the @ViewInject fields clearNameButton and
		// clearPhoneButton, which get their listeners on the next two lines.
		ViewUtils.inject(this);
		AppManager.getAppManager().addActivity(this);
		clearNameButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		// This context is used only for the validation toasts in onClick.
		context = getBaseContext();
		saveView = (TextView) findViewById(R.id.saveinfo);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		phoneEdit.setText(getIntent().getStringExtra("mobile_no"));
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("编辑联系人信息");
		pickContactView = (TextView) findViewById(R.id.pickContactButton);
		pickContactView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveView.setOnClickListener(this);
	}

	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_person_info;
	}

	
	@Override
	public void endNetWork(Message2 msg) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String number = null;// 联系人电话
		// This local shadows the name field; the field itself is set only when the user saves.
		String name = null;// 姓名
		Cursor cursor;
		Uri dataUri;
		switch (requestCode) {
		// Request code 1 is the one the pick-contact click passes to startActivityForResult.
		case 1:
			if (data == null) {
				return;
			}

			dataUri = data.getData();
			// 查询数据
			if (dataUri != null) {
				cursor = this.managedQuery(dataUri, null, null, null, null);
			} else {
				return;
			}
			// If the cursor is empty, name and number stay null and both fields are then set with
			// null.
			if (cursor.moveToFirst()) {
				String hasPhone = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				// HAS_PHONE_NUMBER comes back as a string, and only "1" (in any case) counts as
				// having a number.
				boolean isHas = Boolean
						.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
								: "false");
				if (isHas) {
					// Phone rows are selected by concatenating the contact ID read above into the
					// selection string.
					Cursor phones = getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
					// Each phone row overwrites number and name, so for a contact with several
					// numbers the last row read wins.
					while (phones.moveToNext()) {
						number = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(
										" ", "");
						// Only the last 11 characters are kept, which drops a country prefix: "+86
						// 1234 5678 901" loses its spaces to become 14 characters, and this step
						// turns it into "12345678901".
						if (number.length() > 11)
							number = number.substring(number.length() - 11);
						name = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					}
					phones.close();
				}
			}
			nameEdit.setText(name);
			phoneEdit.setText(number);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// Hides the soft keyboard before the activity closes; with no focused view there is no
			// window token, so the step is skipped.
			if (EditPersonInfoActivity.this.getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								(EditPersonInfoActivity.this.getCurrentFocus()
										.getApplicationWindowToken()),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.pickContactButton:// 从手机通讯录中选择联系人
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);
			break;
		case R.id.clear_name:// 清空姓名
			nameEdit.setText("");
			break;
		case R.id.clear_phone:// 清空电话
			phoneEdit.setText("");
			break;
		case R.id.saveinfo:// 保存联系人信息
			if (EditPersonInfoActivity.this.getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								(EditPersonInfoActivity.this.getCurrentFocus()
										.getApplicationWindowToken()),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			name = nameEdit.getText().toString();
			// Only the phone is trimmed; the name is returned exactly as typed.
			phone = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showShortToast(context, "联系人电话不得为空");
			} else
				if (!(phone.length() == 11)) {
					ToastUtils.showShortToast(context, "请输入11位手机号");
				} else {
					// The result goes to whichever activity started this one for a result.
					Intent backIntent = new Intent();
					backIntent.putExtra("name", name);
					backIntent.putExtra("phone", phone);
					setResult(RESULT_OK, backIntent);
					finish();
				}
			break;
		default:
			break;

		}
	}


	  @Override
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(pageName);  
	    MobclickAgent.onPause(this);
	  }


	  @Override
	  protected void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(pageName); //统计页面
	    MobclickAgent.onResume(this);
	  }

}

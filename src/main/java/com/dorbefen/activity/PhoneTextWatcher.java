/*
 * Watches AddCommonDriverActivity's phone field. At exactly 13 characters it strips spaces and
 * looks up the driver; any other length hides the driver info.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
	final AddCommonDriverActivity activity;

	PhoneTextWatcher(AddCommonDriverActivity activity) {
		this.activity = activity;
	}

	// beforeTextChanged、onTextChanged、afterTextChanged这三个方法都有如下3个参数：
	// s：输入框中变化后的内容 ;start：输入框中发生改变的内容的起始位置
	// before :输入框中发生改变的内容，原有这部分内容将被删除
	// count：输入框中发生改变后新的内容
	@Override
	public void afterTextChanged(Editable s) {
		// The length counts spaces too, so the check applies to the text as typed, not to the
		// stripped number.
		if (s.length() == 13) {
			String phoneStr = activity.phoneEdit.getText().toString().replaceAll(" ", "");
			activity.queryDriver(phoneStr);
		} else {
			// 删除手机号后，隐藏司机信息布局
			activity.driverInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Runs the redeem checks in order. It compares the stored C_SCORE preference with activity.score,
 * then checks that the remark field is not empty, then checks the phone with CommonUtils.isMobile.
 * Only when all pass does it open the confirm dialog.
 */
package com.dorbefen.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;

//提交兑换
class WriteMessageSubmitListener implements View.OnClickListener {
	final WriteMessage activity;
	
	
	
	WriteMessageSubmitListener(WriteMessage activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The three fields are stored crosswise: receiver comes from addressEdit and address from
		// remarkEdit. The emptiness check below therefore tests remarkEdit's text.
		activity.receiver = activity.addressEdit.getText().toString().trim();
		activity.mobileNo = activity.phoneEdit.getText().toString().trim();
		activity.address = activity.remarkEdit.getText().toString().trim();
		String totalValue = PreferenceUtils.getValue(activity.getBaseContext(),
				"C_SCORE");
		// C_SCORE and activity.score must be integer strings; an equal score is enough to redeem.
		int preVale = Integer.parseInt(totalValue);
		int reqScore = Integer.parseInt(activity.score);
		// With 500 stored and 600 required, the toast shows and neither the address nor the phone
		// is checked.
		if (preVale < reqScore) {
			ToastUtils.showShortToast(activity.getBaseContext(), "积分不足，无法兑换此商品");
		} else {
			if (TextUtils.isEmpty(activity.address)) {
				ToastUtils.showShortToast(activity.getBaseContext(), "地址不能为空");
			} else {
				if (CommonUtils.isMobile(activity.mobileNo)) {
					activity.showConfirmDialog(null);
				} else {
					ToastUtils.showShortToast(activity.getBaseContext(), "请输入正确的手机号码");
					// An invalid phone number clears the phone field.
					activity.phoneEdit.setText("");
				}
			}

		}

	}
}

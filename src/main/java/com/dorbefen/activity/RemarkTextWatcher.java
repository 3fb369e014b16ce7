/*
 * Watches DeliverOverheadInfoActivity's description box. It keeps a count label against an
 * 85-character limit and undoes two-character insertions that EmojiFilter rejects, using flag to
 * ignore its own restore.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.dorbefen.utils.EmojiFilter;
import com.dorbefen.utils.ToastUtils;

/**
 * 备注信息输入框监听
 */
class RemarkTextWatcher implements TextWatcher {

	final DeliverOverheadInfoActivity activity;

	RemarkTextWatcher(DeliverOverheadInfoActivity activity) {
		this.activity = activity;
	}

	// 当输入框文字变化后回调 editable存放输入框中的文字
	@Override
	public void afterTextChanged(Editable s) {
		// hintText字符数提示语
		if (activity.descEdit.getText().length() <= 85) {
			// Up to 85 characters the label reads e.g. "12/85"; at 86 or more only a toast shows
			// and the label keeps its last value.
			activity.hintText.setText(String.valueOf(activity.descEdit.getText().length()) + "/85");
		} else {
			ToastUtils.showShortToast(activity.context, "说明不得超过85字");
		}
	}

	// 变化之前回调
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 记录变化之前的文字
		if (!activity.flag) {
			// Not saved while flag is set, so the restore keeps the text from before the emoji as
			// label.
			activity.label = s.toString();
		}
	}

	// 变化时候回调
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.flag == false) {
			// Only two-character insertions are checked. When containsValidChar returns false for
			// them, the text reverts to label with the cursor at the end.
			if (count == 2) {
				// 得到新输入的字符，判断是否是emoji表情
				String tempString = s.toString().substring(start, start + 2);
				if (!EmojiFilter.containsValidChar(tempString)) {
					// Set before setText because setText calls this watcher again; that call sees
					// flag and clears it instead of rechecking.
					activity.flag = true;
					// 在字符变化后回到之前的格式字符串
					activity.descEdit.setText(activity.label);
					activity.descEdit.invalidate();
					if (activity.descEdit.getText().length() > 1) {
						Selection.setSelection(activity.descEdit.getText(),
								activity.descEdit.getText().length());
					}
					Toast.makeText(activity.context, "不支持表情输入",	Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.flag = false;
		}
	}
}

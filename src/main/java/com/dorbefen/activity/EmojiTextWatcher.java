/*
 * Blocks emoji typed into Feedback's content box. It snapshots the text before each change and
 * restores that snapshot when a two-character insertion fails EmojiFilter.containsValidChar.
 */
package com.dorbefen.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.dorbefen.utils.EmojiFilter;

class EmojiTextWatcher implements TextWatcher {
	final Feedback activity;

	EmojiTextWatcher(Feedback activity) {
		this.activity = activity;
	}

	// 当输入框文字变化后回调 editable存放输入框中的文字
	@Override
	public void afterTextChanged(Editable s) {
	}

	// 变化之前回调
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 记录变化之前的文字
		if (!activity.submitted) {
			// Skipped while submitted is true, so the restore done in onTextChanged does not
			// overwrite the snapshot it relies on.
			activity.content = s.toString();
		}
	}

	// 变化时候回调
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.submitted == false) {
			// Only insertions of exactly two characters are checked; single characters and pastes
			// of any other length pass through unfiltered.
			if (count == 2) {
				// 得到新输入的字符，判断是否是emoji表情
				String tempString = s.toString().substring(start, start + 2);
				// For a two-character insertion where containsValidChar returns false, the text
				// reverts to content with the cursor at the end.
				if (!EmojiFilter.containsValidChar(tempString)) {
					// Set before setText because setText re-enters this watcher; that nested
					// onTextChanged sees true and only clears the flag.
					activity.submitted = true;
					activity.contentEdit.setText(activity.content);
					activity.contentEdit.invalidate();
					if (activity.contentEdit.getText().length() > 1) {
						Selection.setSelection(activity.contentEdit.getText(),
								activity.contentEdit.getText().length());
					}
					Toast.makeText(activity.context, "不支持表情输入", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.submitted = false;
		}

	}

}

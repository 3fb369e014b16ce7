/*
 * Applies the same before, on and after TextWatcher cycle as the bank card formatter, but groups
 * the text as three, four and four characters. The text is rebuilt only when its length has
 * changed and exceeds three characters. The cursor is pushed right by the number of spaces gained
 * and then clamped to the new text.
 */
package com.dorbefen.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class PhoneNumberTextWatcher implements TextWatcher {
	private final EditText editText;
	int lastLength;
	int currentLength;
	boolean formatPending;
	int cursorPosition;
	private StringBuffer digits;
	private char[] charBuffer;
	int spaceCount;

	/**
	 * Instantiates a new phone number text watcher.
	 * 
	 * @param editText
	 *            the edit text to format
	 */
	PhoneNumberTextWatcher(EditText editText) {
		this.editText = editText;
		lastLength = 0;
		currentLength = 0;
		formatPending = false;
		cursorPosition = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (formatPending) {
			cursorPosition = editText.getSelectionEnd();
			int i = 0;
			while (i < this.digits.length()) {
				if (this.digits.charAt(i) == ' ') {
					this.digits.deleteCharAt(i);
				} else {
					i++;
				}
			}
			int newSpaceCount = 0;
			for (i = 0; i < this.digits.length(); i++) {
				// Spaces land at final positions 3 and 8, so "13812345678" becomes "138 1234
				// 5678".
				if (i == 3 || i == 8) {
					this.digits.insert(i, ' ');
					newSpaceCount++;
				}
			}

			// Typing a fourth digit into "138" leaves the cursor at 4 with one new space, so it
			// moves to 5, after "138 1"; when spaces are lost on deletion the cursor is not moved
			// back, only clamped.
			if (newSpaceCount > spaceCount) {
				cursorPosition = cursorPosition + (newSpaceCount - spaceCount);
			}
			charBuffer = new char[this.digits.length()];
			this.digits.getChars(0, this.digits.length(), charBuffer, 0);
			String str = this.digits.toString();
			if (cursorPosition > str.length()) {
				cursorPosition = str.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}

			editText.setText(str);
			Selection.setSelection(editText.getText(), cursorPosition);
			formatPending = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastLength = s.length(); // 存一下文本原始长度, 后续用来判断何时格式化
		if (digits.length() > 0)
			digits.delete(0, digits.length());
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
	 * int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digits.append(s.toString());
		// The !formatPending check makes the re-entrant setText from afterTextChanged clear the
		// flag instead of setting it, which stops a reformat loop; a change that keeps the length,
		// such as replacing one character, is not reformatted.
		if (currentLength != lastLength && currentLength > 3 && !formatPending) {
			formatPending = true;
		} else {
			formatPending = false;
		}
	}
}

/*
 * Reformats an EditText's text into space-separated groups of four as the user types.
 * beforeTextChanged records the old length and space count and clears the digits buffer.
 * onTextChanged copies the new text into the buffer and flags a pending format. afterTextChanged
 * strips and reinserts spaces, moves the cursor past any added spaces and writes the result back.
 */
package com.dorbefen.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class BankCardTextWatcher implements TextWatcher {
	private final EditText editText;
	int lastLength;
	int currentLength;
	boolean formatPending;
	int cursorPosition;
	private StringBuffer digits;
	private char[] charBuffer;
	int spaceCount;

	/**
	 * Instantiates a new bank card text watcher.
	 * 
	 * @param editText
	 *            the edit text to format
	 */
	BankCardTextWatcher(EditText editText) {
		this.editText = editText;
		lastLength = 0;
		currentLength = 0;
		formatPending = false;
		cursorPosition = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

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
				// Inserting while scanning puts spaces at final positions 4, 9, 14 and 19:
				// "123456789" becomes "1234 5678 9", with two spaces added.
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					this.digits.insert(i, ' ');
					newSpaceCount++;
				}
			}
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
			// setText re-enters the watcher while formatPending is still true, so the nested
			// onTextChanged clears the flag and the nested afterTextChanged does nothing;
			// resetting the flag only afterwards prevents endless reformatting.
			editText.setText(str);
			Selection.setSelection(editText.getText(), cursorPosition);
			formatPending = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastLength = s.length();
		if (digits.length() > 0)
			digits.delete(0, digits.length());
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digits.append(s.toString());
		if (currentLength != lastLength && currentLength > 3 && !formatPending) {
			formatPending = true;
		} else {
			formatPending = false;
		}
	}
}

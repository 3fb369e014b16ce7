/*
 * After each edit, strips spaces from the field and regroups its characters as three, four and the
 * rest, separated by single spaces, and shows or hides a clear icon by length. The field is
 * rewritten with this watcher detached and then reattached, so the rewrite does not call it again.
 * When the shared InputFormatUtils.isEnabled flag is set, one call skips formatting and clears the
 * flag.
 */
package com.dorbefen.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class PhoneFormatWatcher implements TextWatcher {

	private ImageView inputClear;

	private EditText inputPhone;

	PhoneFormatWatcher(final ImageView inputClear, final EditText inputPhone) {
		this.inputClear = inputClear;
		this.inputPhone = inputPhone;
	}

	@Override
	public void afterTextChanged(Editable s) {
		s.length();
		// The icon appears for any non-empty length except 13, the length of eleven grouped
		// characters such as 123 4567 8901; at exactly 13 it keeps its previous visibility.
		if (s.length() > 0 && s.length() != 13) {
			inputClear.setVisibility(View.VISIBLE);
			inputClear.setOnClickListener(new ClearFormatListener(this,
					inputPhone));
		}
		if (s.length() == 0 || s == null) {
			inputClear.setVisibility(View.GONE);
		}

		try {
			if (InputFormatUtils.isEnabled) {
				InputFormatUtils.isEnabled = false;
				return;
			}

			if (s.length() == 3) {
				s.replace(2, 3, null);
			}

			if (s.length() == 8) {
				s.replace(7, 8, null);
			}

			String phone = s.toString();
			String str1 = "";
			String str2 = "";
			String str3 = "";

			if (phone != null && phone.length() > 0) {
				phone = phone.replaceAll(" ", "");
				if (phone.length() >= 3) {
					str1 = phone.substring(0, 3);
				} else if (phone.length() < 3) {
					str1 = phone.substring(0, phone.length());
				}

				// Example: 12345 becomes 123 45, and 1234567 becomes 123 4567 with a trailing
				// space, since a full four-character middle group always gets one.
				if (phone.length() >= 7) {
					str2 = phone.substring(3, 7);
					str3 = phone.substring(7, phone.length());
				} else if (phone.length() > 3 && phone.length() < 7) {
					str2 = phone.substring(3, phone.length());
				}

				StringBuffer stringBuffer = new StringBuffer();
				if (str1 != null && str1.length() > 0) {
					stringBuffer.append(str1);
					if (str1.length() == 3) {
						stringBuffer.append(" ");
					}
				}

				if (str2 != null && str2.length() > 0) {
					stringBuffer.append(str2);
					if (str2.length() == 4) {
						stringBuffer.append(" ");
					}
				}

				if (str3 != null && str3.length() > 0) {
					stringBuffer.append(str3);
				}
				inputPhone.removeTextChangedListener(this);
				inputPhone.setText(stringBuffer.toString());
				inputPhone
						.setSelection(inputPhone.getText().toString().length());
				inputPhone.addTextChangedListener(this);

			} else {
				inputPhone.removeTextChangedListener(this);
				inputPhone.setText("");
				inputPhone.addTextChangedListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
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

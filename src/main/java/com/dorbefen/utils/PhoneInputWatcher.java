/*
 * Applies the same space grouping and clear-icon rules as the format watcher and also drives a
 * hint view from the text length. At length 13 the hint is made focusable, enabled and given the
 * error background; below 13 its compound drawables are cleared and a fixed text is set; for
 * lengths 1 to 12 or above 13 it is disabled; an empty field restores the normal background. As in
 * the other watcher, a set InputFormatUtils.isEnabled flag makes one call skip the grouping and
 * clears the flag.
 */
package com.dorbefen.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbefen.R;

class PhoneInputWatcher implements TextWatcher {

	private Context context;

	private TextView hintView;

	private ImageView inputClear;

	private EditText inputPhone;

	PhoneInputWatcher(TextView hintView, Context context,
			final ImageView inputClear, final EditText inputPhone) {
		this.hintView = hintView;
		this.context = context;
		this.inputClear = inputClear;
		this.inputPhone = inputPhone;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 13) {
			hintView.setFocusable(true);// 获取焦点
			hintView.setBackgroundResource(R.drawable.phone_hint_error);
			hintView.setEnabled(true);
		}
		// The error background set at 13 stays when the text shrinks to 1 to 12 characters; only
		// an empty field switches back to the normal one.
		if (s.length() < 13) {
			Drawable rightAward = context.getResources().getDrawable(
					R.drawable.phone_hint_icon);
			rightAward.setBounds(0, 0, rightAward.getMinimumWidth(),
					rightAward.getMinimumHeight());
			hintView.setCompoundDrawables(null, null, null, null);
			hintView.setText("\u63a8\u8350\u6709\u5956");
		}

		// At exactly 13 neither branch here runs, so the hint stays enabled and the clear icon
		// keeps its prior state.
		if (s.length() > 0 && s.length() != 13) {
			hintView.setEnabled(false);
			inputClear.setVisibility(View.VISIBLE);
			inputClear.setOnClickListener(new ClearPhoneListener(this,
					inputPhone));
		}
		if (s.length() == 0 || s == null) {
			hintView.setBackgroundResource(R.drawable.phone_hint_normal);
			hintView.setEnabled(false);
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

				if (phone.length() >= 7) {
					str2 = phone.substring(3, 7);
					// Everything past the seventh character goes to the last group, so
					// 123456789012 becomes 123 4567 89012.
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

				// Without detaching, setText would call this afterTextChanged again on the text it
				// just wrote.
				inputPhone.removeTextChangedListener(this);
				inputPhone.setText(stringBuffer.toString());
				inputPhone.setSelection(inputPhone.getText().toString().length());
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

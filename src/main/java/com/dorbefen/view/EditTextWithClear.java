/*
 * Shows a clear icon as the right compound drawable only while the field is focused and non-empty,
 * and empties the field when a touch is released over that icon. Text and focus changes both run
 * updateClearIcon, which swaps only the right drawable and keeps the other three.
 */
package com.dorbefen.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dorbefen.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点图标清空内容。
 */
public class EditTextWithClear extends EditText {

	private Drawable clearDrawable;

	public EditTextWithClear(Context context) {
		super(context);
		init();
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		clearDrawable = getResources().getDrawable(R.drawable.close_icon);
		// setCompoundDrawables needs bounds already set; the intrinsic size draws the icon at its
		// natural size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		updateClearIcon();
	}

	private void updateClearIcon() {
		// init runs after the superclass constructor, which may already set text.
		if (clearDrawable == null)
			return;
		boolean visible = isFocused() && length() > 0;
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit area runs from the icon's left edge to the inner edge of the right padding,
		// covering the icon and its drawable padding; only ACTION_UP is caught, so down and move
		// still reach the superclass.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()
				&& event.getX() <= getWidth() - getPaddingRight()) {
			// Emptying the text fires onTextChanged, which hides the icon again because the length
			// is now 0.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}

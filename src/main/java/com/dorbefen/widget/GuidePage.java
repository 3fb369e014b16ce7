/*
 * Builds one guide page in code: a vertical LinearLayout centred on a solid colour, holding a
 * large white title and a smaller white line below it. Subclasses pass the colour and strings.
 * titleView and textView stay package-visible, so subclasses can animate them.
 */
package com.dorbefen.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 引导页的一页：纯色背景，居中一行大标题和一行说明。
 */
class GuidePage extends LinearLayout {

	final TextView titleView;
	final TextView textView;

	GuidePage(Context context, int backgroundColor, String title, String text) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(backgroundColor);

		titleView = addText(context, title, 26);
		textView = addText(context, text, 16);
		// Top padding separates the description from the title.
		textView.setPadding(0, 24, 0, 0);
	}

	private TextView addText(Context context, String text, int size) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(size);
		view.setGravity(Gravity.CENTER);
		addView(view);
		return view;
	}
}

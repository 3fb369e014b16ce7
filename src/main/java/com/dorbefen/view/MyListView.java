/*
 * Replaces the incoming height spec with EXPAND_SPEC on every measure, so the list reports the
 * full height of all items and leaves scrolling to an enclosing view. The size is
 * Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its top two bits for the mode, so a larger
 * size would not fit.
 */
package com.dorbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ListView;

/**
 * 不滚动的列表，高度撑开到全部条目，用于放在 ScrollView 里。
 */
public class MyListView extends ListView {

	/** AT_MOST 加很大的高度，列表按全部条目量高 */
	static final int EXPAND_SPEC = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, EXPAND_SPEC);
	}
}

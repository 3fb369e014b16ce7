/*
 * Always measures with MyListView's AT_MOST spec, so the grid asks for the height of all its rows
 * and leaves scrolling to an enclosing view.
 */
package com.dorbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的表格，高度撑开到全部内容，用于放在 ScrollView 里。
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MyListView.EXPAND_SPEC);
	}
}

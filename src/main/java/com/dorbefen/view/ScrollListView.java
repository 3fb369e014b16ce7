/*
 * A MyListView subclass with no behaviour of its own; it measures to the full height of its items
 * in the same way.
 */
package com.dorbefen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的列表，与 MyListView 一样撑开全部条目。
 */
public class ScrollListView extends MyListView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

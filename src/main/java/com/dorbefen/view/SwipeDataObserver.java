/*
 * When the adapter's data changes, notifies the SwipeListView first and then calls resetItems on
 * its touch listener.
 */
package com.dorbefen.view;

import android.database.DataSetObserver;

/**
 * 监听滑动列表数据变化
 */
class SwipeDataObserver extends DataSetObserver {
  final SwipeListView swipeListView;

	SwipeDataObserver(SwipeListView swipeListView)
	{
		this.swipeListView = swipeListView;
	}

	public void onChanged()
	{
		super.onChanged();
		this.swipeListView.onListChanged();
		this.swipeListView.touchListener.resetItems();
	}
}

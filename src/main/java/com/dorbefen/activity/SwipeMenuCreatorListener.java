/*
 * Builds the swipe menu for each row of the common drivers list. The menu has one delete item with
 * a red background, a width of 90 passed through dipToPx, and the delete icon.
 */
package com.dorbefen.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.dorbefen.R;

//SwipeMenuCreator监听 创建菜单按钮
class SwipeMenuCreatorListener implements SwipeMenuCreator {
	final CommonlyUsedDriversListActivity activity;
	
	SwipeMenuCreatorListener(CommonlyUsedDriversListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// 1.创建菜单项
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// 2.设置背景样式
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
				0x25)));
		// 3.设置菜单宽度
		deleteItem.setWidth(activity.dipToPx(90));
		// 4.设置图标
		deleteItem.setIcon(R.drawable.delete_icon);
		// 5.设置菜单项
		menu.addMenuItem(deleteItem);
	}
}

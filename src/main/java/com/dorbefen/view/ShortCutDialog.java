/*
 * A bottom-anchored, full-width dialog with a grid of shortcuts fed by a ShortCutAdapter. The
 * adapter is built in the constructor over the dialog's own list, so updateGridView can refresh
 * data before or after the grid exists. onCreate attaches the adapter and the caller's click and
 * long-click listeners to the grid.
 */
package com.dorbefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorbefen.R;
import com.dorbefen.adapter.ShortCutAdapter;
import com.dorbefen.bean.ShortCutSave;

import java.util.ArrayList;
import java.util.List;

public class ShortCutDialog extends Dialog {

	private Context context;
	/**
	 * The single list the adapter reads. It is only changed in place and never reassigned, so the
	 * adapter always sees the current data.
	 */
	private List<ShortCutSave> shortCutDatas = new ArrayList<ShortCutSave>();

	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	private ShortCutAdapter adapter;

	public ShortCutDialog(Context context, int theme,
			AdapterView.OnItemClickListener itemClickListener,
			AdapterView.OnItemLongClickListener itemLongClickListener) {
		super(context, theme);
		this.context = context;
		this.itemClickListener = itemClickListener;
		this.itemLongClickListener = itemLongClickListener;
		adapter = new ShortCutAdapter(shortCutDatas, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);// 底部
		window.setWindowAnimations(R.style.BottomDialog);
		setContentView(R.layout.main_menu_popwindow);// 布局
		window.setLayout(LayoutParams.MATCH_PARENT,// 宽度全屏
				LayoutParams.WRAP_CONTENT);// 高度自适应

		window.setGravity(Gravity.BOTTOM);
	    GridView grid = (GridView) window.findViewById(R.id.gridView);
		grid.setOnItemClickListener(itemClickListener);
		grid.setOnItemLongClickListener(itemLongClickListener);
		grid.setAdapter(adapter);
	}

	/**
	 * updateGridView 更新列表
	 */
	public void updateGridView(List<ShortCutSave> mShortCutDatas) {
		// Clearing and then adding replaces the contents. Passing null throws after the old items
		// are already cleared.
		shortCutDatas.clear();
		shortCutDatas.addAll(mShortCutDatas);
		adapter.notifyDataSetChanged();
	}

}

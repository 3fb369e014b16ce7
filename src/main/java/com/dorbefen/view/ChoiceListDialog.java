/*
 * Shows a titled list of arbitrary objects in an AlertDialog that a touch outside can cancel, and
 * hands the tapped object to a ChoiceCallback. The constructor creates and shows the dialog, then
 * installs the list layout and an ObjectListAdapter over the given items. show() and dismiss()
 * toggle that same dialog.
 */
package com.dorbefen.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.adapter.ObjectListAdapter;
import com.dorbefen.callback.ChoiceCallback;

import java.util.List;

/**
 * ChoiceListDialog 
 */
public class ChoiceListDialog implements AdapterView.OnItemClickListener {

	private AlertDialog dialog;
	private List<Object> items;
	private TextView titleView;
	private ListView listView;
	private ChoiceCallback choiceCallback;

	public ChoiceListDialog(Context context, String title, List<Object> items, ChoiceCallback choiceCallback) {
		dialog = new AlertDialog.Builder(context).create();
		this.items = items;
		this.choiceCallback = choiceCallback;
		// Shown before the window content is replaced, so the AlertDialog's own content, set up on
		// first show, does not overwrite the list layout.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.classify_popwindow);
		titleView = (TextView) window.findViewById(R.id.textView_class_title);
		titleView.setText(title);
		listView = (ListView) window.findViewById(R.id.listView);
		ObjectListAdapter adapter = new ObjectListAdapter(items, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 关闭对话框
	 * 
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * 判断是否正在展示
	 * 
	 * @return
	 */
	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks up the item by position in the same list the adapter displays. The dialog stays
		// open after a choice; closing it is left to the caller through dismiss().
		choiceCallback.getChoice(items.get(position));
	}

	/**
	 * 展示对话框
	 * 
	 */
	public void show() {
		dialog.show();

	}

}

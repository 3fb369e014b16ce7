/*
 * Wraps an AlertDialog whose window content is replaced by the alert_dialog layout, keeping the
 * title, content and two button views found in it. The constructor shows the dialog before
 * installing the layout, so it is already visible when construction returns; the other methods
 * only change those views, the key listener, or the dialog's visibility.
 */
package com.dorbefen.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorbefen.R;

/**
 * 确认对话框：标题、内容和“取消”“确定”两个按钮（id 为 dialog_negative_button 和 dialog_positve_button）。
 * 创建时即显示。
 */
public class ConfirmDialog {

	private Dialog dialog = null;
	private TextView titleView;
	private TextView contentView;
	private TextView positiveButton;
	private TextView negativeButton;

	/**
	 * An empty or null title keeps the title row empty.
	 */
	public ConfirmDialog(Context context, String title) {
		dialog = new AlertDialog.Builder(context).create();
		// Content is set after show() because AlertDialog installs its own layout when first
		// shown.
		dialog.show();
		Window window = dialog.getWindow();
		// Each lookup depends on an id in alert_dialog; an id missing from the layout leaves its
		// field null and the matching setter then throws NullPointerException.
		window.setContentView(R.layout.alert_dialog);
		titleView = (TextView) window.findViewById(R.id.dialog_title);
		contentView = (TextView) window.findViewById(R.id.dialog_content);
		positiveButton = (TextView) window.findViewById(R.id.dialog_positve_button);
		negativeButton = (TextView) window.findViewById(R.id.dialog_negative_button);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * GONE removes the title row from the layout, unlike an empty title, which leaves the row in
	 * place.
	 */
	public void hideTitle() {
		titleView.setVisibility(View.GONE);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void set(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setNegativeButton(View.OnClickListener onClickListener) {
		negativeButton.setOnClickListener(onClickListener);
	}

	public void setPositiveButton(View.OnClickListener onClickListener) {
		positiveButton.setOnClickListener(onClickListener);
	}

	public void show() {
		dialog.show();
	}
}

/*
 * Adds overloads to ConfirmDialog that take a no-argument ResultListener, wrapping each in a
 * View.OnClickListener that ignores the clicked view and forwards the click.
 */
package com.dorbefen.view;

import android.content.Context;
import android.view.View;

/**
 * 确认对话框，按钮回调不带参数。
 */
public class CustomDialog extends ConfirmDialog {

	public interface ResultListener {
		void onClick();
	}

	public CustomDialog(Context context, String title) {
		super(context, title);
	}

	public void setNegativeButton(ResultListener listener) {
		setNegativeButton(new ResultClickListener(listener));
	}

	public void setPositiveButton(ResultListener listener) {
		setPositiveButton(new ResultClickListener(listener));
	}

	/**
	 * Static, so each wrapper holds only the listener it forwards to and no reference to the
	 * dialog.
	 */
	private static class ResultClickListener implements View.OnClickListener {
		private final ResultListener listener;

		ResultClickListener(ResultListener listener) {
			this.listener = listener;
		}

		public void onClick(View v) {
			listener.onClick();
		}
	}
}

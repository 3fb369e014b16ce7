/*
 * A loading dialog in the loading_dialog style that a touch outside cannot close. It shows a
 * default or caller-given message set in onCreate, and a LoadingKeyListener is installed there to
 * consume the back key.
 */
package com.dorbefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dorbefen.R;

/**加载进度对话框
 */
public class LoadingDialog extends Dialog {

	TextView messageView = null;
	private String message = "\u6b63\u5728\u52a0\u8f7d";

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, R.style.loading_dialog);
	}

	public LoadingDialog(Context context, String message) {
		super(context, R.style.loading_dialog);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_network);
		setCanceledOnTouchOutside(false);
		setOnKeyListener(new LoadingKeyListener(this));// 监听返回键

		messageView = (TextView) findViewById(R.id.waiting_progress_message);
		messageView.setText(message);
	}
	
	/**
	 * Changes the shown text. messageView is assigned only in onCreate, so calling this before the
	 * dialog is first shown throws a NullPointerException.
	 */
	public void setContext(String context){
		messageView.setText(context);
	}
}

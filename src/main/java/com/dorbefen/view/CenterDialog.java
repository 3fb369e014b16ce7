/*
 * A dialog centred on screen at full width and content height, showing a fixed reminder layout.
 * Its window settings are applied in onCreate, that is, when the dialog is first shown.
 */
package com.dorbefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.dorbefen.R;

public class CenterDialog extends Dialog {

	Context context;

	private View.OnClickListener clickListener;

	public CenterDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CenterDialog(Context context, int theme,
			View.OnClickListener clickListener) {
		super(context, theme);
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		setContentView(R.layout.uraiding_remind);// 布局
		window.setLayout(LayoutParams.MATCH_PARENT,// 宽度全屏
				LayoutParams.WRAP_CONTENT);// 高度自适应
	}

}

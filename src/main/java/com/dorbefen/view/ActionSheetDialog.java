/*
 * A dialog pinned to the bottom of the screen, spanning the full width and sliding in with the
 * BottomDialog window animation, that shows three order buttons. Its layout and button wiring
 * happen in onCreate, so the listener must be passed to the constructor before the dialog is first
 * shown.
 */
package com.dorbefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.dorbefen.R;

public class ActionSheetDialog extends Dialog {

	Context context;
	
	/**
	 * Shared by all three buttons, and each click hands it the tapped view. It stays null with the
	 * one-argument constructor, which leaves the buttons without a click handler.
	 */
	private View.OnClickListener clickListener;
	
	
	public ActionSheetDialog(Context context) {
		super(context);
		this.context = context;
	}


	public ActionSheetDialog(Context context, int theme, View.OnClickListener clickListener) {
		super(context, theme);
		this.context = context;
		this.clickListener = clickListener;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);// 底部
		window.setWindowAnimations(R.style.BottomDialog);
		setContentView(R.layout.actionsheet);
		window.setLayout(LayoutParams.MATCH_PARENT,// 宽度全屏
				LayoutParams.WRAP_CONTENT);// 高度自适应

		 Button orderTake = (Button) window.findViewById(R.id.order_take);
		 Button orderSelect = (Button) window
		 .findViewById(R.id.order_select);
		 Button orderCancel = (Button) window
		 .findViewById(R.id.order_cancel);
		
		 orderTake.setOnClickListener(clickListener);
		 orderSelect.setOnClickListener(clickListener);
		 orderCancel.setOnClickListener(clickListener);
	}
}

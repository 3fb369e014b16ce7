/*
 * Builds a popup with a confirm button and a cancel button from the dialog_list_view layout. The
 * cancel button dismisses the window through DismissClickListener. The confirm button runs the
 * listener the caller passes in, which must dismiss the popup itself if it should close. The
 * window fills the width, wraps its height, takes focus and uses a black background at alpha 0xb0,
 * which is 176 of 255.
 */
package com.dorbefen.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dorbefen.R;

public class ActionPopupWindow extends PopupWindow {

	private Button confirmButton;
	private Button cancelButton;
	private View contentView;

	/**
	 * 弹窗
	 * */
	@SuppressWarnings("deprecation")
	public ActionPopupWindow(Activity context, View.OnClickListener itemsClickLis) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root drops the layout's own root size attributes, which is why the
		// width and height are set on the window afterwards.
		contentView = inflater.inflate(R.layout.dialog_list_view,
				null);

		// Both buttons must exist in dialog_list_view under these ids. If either is missing,
		// findViewById returns null and setting its listener throws.
		confirmButton = (Button) contentView
				.findViewById(R.id.btn_expression_send);//确定
		cancelButton = (Button) contentView
				.findViewById(R.id.btn_expression_cancel);//取消

		// 取消按钮
		cancelButton.setOnClickListener(new DismissClickListener(this));

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 确定按钮
		confirmButton.setOnClickListener(itemsClickLis);
	}

}

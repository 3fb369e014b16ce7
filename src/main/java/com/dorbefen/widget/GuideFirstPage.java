/*
 * First guide page: a GuidePage with its own colour and text.
 */
package com.dorbefen.widget;

import android.content.Context;

/**
 * 引导第一页
 */
public class GuideFirstPage extends GuidePage {

	public GuideFirstPage(Context context) {
		super(context, 0xFF0A65C8, "一键下单", "填好地址和车型，快速叫到货车");
	}
}

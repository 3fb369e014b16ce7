/*
 * Second guide page: a GuidePage with its own colour and text.
 */
package com.dorbefen.widget;

import android.content.Context;

/**
 * 引导第二页
 */
public class GuideSecondPage extends GuidePage {

	public GuideSecondPage(Context context) {
		super(context, 0xFF1E8E5A, "附近司机", "地图上看到身边的司机，就近接单");
	}
}

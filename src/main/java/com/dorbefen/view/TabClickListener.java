/*
 * Bound to one tab's position; a click switches the strip's ViewPager to that page.
 */
package com.dorbefen.view;

import android.view.View;

/**tab页点击监听
 */
class TabClickListener implements View.OnClickListener
{
	final PagerSlidingTabStrip tabStrip;
	private final int position;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position)
	{
		this.tabStrip = tabStrip;
		this.position = position;
	}

	public void onClick(View view)
	{
		tabStrip.pager.setCurrentItem(position);
	}
}

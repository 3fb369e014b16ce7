/*
 * After the first layout pass, unregisters itself so it runs once. It then syncs the strip's
 * current position to the pager and scrolls that tab into view with no offset.
 */
package com.dorbefen.view;

import android.view.ViewTreeObserver;

/**布局监听
 */
class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final PagerSlidingTabStrip tabStrip;

	TabStripLayoutListener(PagerSlidingTabStrip tabStrip)
	{
		this.tabStrip = tabStrip;
	}

	public void onGlobalLayout()
	{
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
		tabStrip.scrollToChild(tabStrip.currentPosition, 0);
	}
}

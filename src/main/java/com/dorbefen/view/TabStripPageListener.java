/*
 * Keeps the tab strip in step with its ViewPager by updating position, scroll offset and
 * selected-tab styles. Afterwards it forwards each event to delegatePageListener when one is set.
 */
package com.dorbefen.view;

import android.support.v4.view.ViewPager;

/**tab页标签页监听
 */
class TabStripPageListener implements ViewPager.OnPageChangeListener
{
	final PagerSlidingTabStrip tabStrip;

	TabStripPageListener(PagerSlidingTabStrip tabStrip)
	{
		this.tabStrip = tabStrip;
	}

	public void onPageScrollStateChanged(int state)
	{
		// State 0 is ViewPager.SCROLL_STATE_IDLE; once the pager settles, the current tab is
		// scrolled into view with no offset.
		if (state == 0)
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);

		if (tabStrip.delegatePageListener != null)
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// The pixel offset is the page fraction times the width of the tab at position; for
		// example, 0.5 of a 200px tab gives 100.
		tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
		tabStrip.invalidate();

		if (tabStrip.delegatePageListener != null)
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position)
	{
		tabStrip.selectedPosition = position;
		tabStrip.updateTabStyles();

		if (tabStrip.delegatePageListener != null)
			tabStrip.delegatePageListener.onPageSelected(position);
	}
}

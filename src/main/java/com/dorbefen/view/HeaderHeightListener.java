/*
 * Records the XListView header content's height once layout has run, then unregisters itself so
 * this happens only once per registration.
 */
package com.dorbefen.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final XListView listView;

  HeaderHeightListener(XListView listView)
  {
    this.listView = listView;
  }

  public void onGlobalLayout()
  {
    listView.headerViewHeight = listView.headerViewContent.getHeight();
    listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}

/*
 * A list scroll listener that is also called with a view through onXScrolling.
 */
package com.dorbefen.view;

import android.view.View;
import android.widget.AbsListView;

public abstract interface XScrollListener extends AbsListView.OnScrollListener
{
  public abstract void onXScrolling(View view);
}

/*
 * Receives the list's refresh and load-more requests.
 */
package com.dorbefen.view;

public abstract interface XListViewListener
{
  public abstract void onLoadMore();

  public abstract void onRefresh();
}

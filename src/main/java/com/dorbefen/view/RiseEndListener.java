/*
 * Callback invoked when a rising-number animation reaches its final frame.
 */
package com.dorbefen.view;

public abstract interface RiseEndListener
{
  public abstract void onEndFinish();
}

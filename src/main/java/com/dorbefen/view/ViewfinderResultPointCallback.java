package com.dorbefen.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * A simple class that can be used to forward point hits to the viewfinder.
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

  /**
   * Receives each candidate point that ZXing reports while decoding and forwards it unchanged to
   * the viewfinder.
   */
  private final ViewfinderView viewfinder;

  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}

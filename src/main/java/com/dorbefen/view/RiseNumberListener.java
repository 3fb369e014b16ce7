/*
 * Writes the animated value's plain toString into the RiseNumberTextView on each frame, so an
 * Integer 42 shows as 42. At fraction 1.0 it marks the view idle and notifies the end listener.
 */
package com.dorbefen.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 *  RiseNumberListener 不带格式的升数字
 */
class RiseNumberListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final RiseNumberTextView view;

  RiseNumberListener(RiseNumberTextView riseNumberAnim)
  {
    view = riseNumberAnim;
  }

	public void onAnimationUpdate(ValueAnimator animator)
	{
		view.setText(animator.getAnimatedValue().toString());
		if (animator.getAnimatedFraction() >= 1.0F)
		{
			view.runningState = 0;
			if (view.endListener != null)
				view.endListener.onEndFinish();
		}
	}
}

/*
 * On each animation frame, shows the animated value run through the view's numberFormat.
 */
package com.dorbefen.view;

import com.nineoldandroids.animation.ValueAnimator;

/**  
 * 带格式的升数字
 */
class FormattedRiseNumberListener implements ValueAnimator.AnimatorUpdateListener
{
  final RiseNumberTextView view;

  FormattedRiseNumberListener(RiseNumberTextView riseNumberAnim)
  {
    view = riseNumberAnim;
  }

	public void onAnimationUpdate(ValueAnimator animator)
	{
		view.setText(view.numberFormat.format(Float.parseFloat(animator.getAnimatedValue().toString())));
		// On the final frame, at fraction 1.0, the view is marked idle with runningState 0 and any
		// end listener is notified.
		if (animator.getAnimatedFraction() >= 1.0F)
		{
			view.runningState = 0;
			if (view.endListener != null)
				view.endListener.onEndFinish();
		}
	}
}

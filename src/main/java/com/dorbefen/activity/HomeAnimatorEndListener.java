/*
 * When a HomeActivity animation finishes, hides slideInLayout and shows overlayLayoutA. Doing this
 * in onAnimationEnd means the swap waits until the animation has fully played.
 */
package com.dorbefen.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HomeAnimatorEndListener extends AnimatorListenerAdapter
{
	final HomeActivity activity;

	HomeAnimatorEndListener(HomeActivity context)
	{
		super();
		activity = context;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);

		activity.slideInLayout.setVisibility(View.GONE);
		activity.overlayLayoutA.setVisibility(View.VISIBLE);
	}
}

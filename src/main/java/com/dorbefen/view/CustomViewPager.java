/*
 * A ViewPager that ignores touch: swipeEnabled is private, starts false and is never assigned
 * again, so both touch callbacks return false and the pages cannot be swiped by the user.
 */
package com.dorbefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	
	private boolean swipeEnabled = false;

	public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeEnabled == false ? false : super
				.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled == false ? false : super
				.onTouchEvent(ev);
	}

}

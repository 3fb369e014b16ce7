// Stands in for the SlidingMenu library's SlidingMenu: the layer holding the behind (menu) view
// over the activity's content, hidden until shown; it keeps its settings, leaves the behind
// offset of the content uncovered at the right, and a tap there hides the menu again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    int mode;
    int shadowWidth;
    Drawable shadowDrawable;
    float fadeDegree;
    int touchModeAbove;
    float behindScrollScale;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
    }

    public void setBehindOffsetRes(int resId) {
        setPadding(0, 0, getResources().getDimensionPixelSize(resId), 0);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getPaddingRight()) {
            toggle();
        }
        return true;
    }
}

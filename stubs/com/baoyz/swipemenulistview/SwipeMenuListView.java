// Stands in for SwipeMenuListView: a ListView whose row opens its menu (made by the
// SwipeMenuCreator, drawn at the row's right end) on a swipe to the left; a tap on a menu item
// tells the OnMenuItemClickListener, and any tap closes the menu unless the listener answers true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private i swipeListener;
    private SwipeMenu openMenu;
    private int openPosition = INVALID_POSITION;
    private int downPosition = INVALID_POSITION;
    private float downX;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(i listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && handleUp(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean handleUp(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (openMenu != null) {
            SwipeMenu menu = openMenu;
            int opened = openPosition;
            int index = position == opened ? itemAt(menu, ev.getX()) : -1;
            if (index < 0 || menuItemClickListener == null
                    || !menuItemClickListener.onMenuItemClick(opened, menu, index)) {
                openMenu = null;
                openPosition = INVALID_POSITION;
                invalidate();
            }
            return true;
        }
        float swipe = 40 * getResources().getDisplayMetrics().density;
        // The menu opens only when the finger lifts after a leftward move of at least 40 dp,
        // whereas the library's row slides with the finger as it moves.
        if (menuCreator == null || position == INVALID_POSITION || position != downPosition
                || downX - ev.getX() < swipe) {
            return false;
        }
        if (swipeListener != null) {
            swipeListener.onSwipeStart(position);
        }
        openMenu = new SwipeMenu();
        // The menu is built when it opens, unlike the library, whose adapter calls the creator for
        // each row view it makes.
        menuCreator.create(openMenu);
        openPosition = position;
        invalidate();
        if (swipeListener != null) {
            swipeListener.onSwipeEnd(position);
        }
        return true;
    }

    /** The index of the menu item under x, the items lying side by side at the right end. */
    private int itemAt(SwipeMenu menu, float x) {
        float left = getWidth() - menuWidth(menu);
        for (int index = 0; index < menu.items.size(); index++) {
            left += menu.items.get(index).width;
            if (x < left) {
                return x >= left - menu.items.get(index).width ? index : -1;
            }
        }
        return -1;
    }

    private static int menuWidth(SwipeMenu menu) {
        int width = 0;
        for (SwipeMenuItem item : menu.items) {
            width += item.width;
        }
        return width;
    }

    /**
     * The menu is painted over the open row's right end, without moving the row's content or
     * animating, unlike the library's sliding layout.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View row = openMenu == null ? null : getChildAt(openPosition - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        int left = getWidth() - menuWidth(openMenu);
        for (SwipeMenuItem item : openMenu.items) {
            if (item.background != null) {
                item.background.setBounds(left, row.getTop(), left + item.width, row.getBottom());
                item.background.draw(canvas);
            }
            if (item.icon != 0) {
                Drawable icon = item.context.getResources().getDrawable(item.icon);
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                int cx = left + item.width / 2, cy = (row.getTop() + row.getBottom()) / 2;
                icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                icon.draw(canvas);
            }
            left += item.width;
        }
    }
}

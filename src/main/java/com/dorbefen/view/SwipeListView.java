/*
 * A ListView whose own touch listener lets a row's front view be dragged left and then snapped
 * open or shut on release. The front view is the row child with the swipeFrontView id, or the
 * whole row when the id is 0 or not found. One opened row is remembered: touching another row or
 * setting a new adapter animates it back. A SwipeDataObserver is registered on each adapter that
 * is set, and the SwipeListener hears about opens, closes and list changes.
 */
package com.dorbefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorbefen.R;

/**
 * 可左滑的列表：行里 swipeFrontView 指定的前景向左滑开，露出后面的 swipeBackView；
 * 打开后前景仍露出 swipeOffsetLeft 宽。数据变化时所有行收回。
 */
public class SwipeListView extends ListView {

	SwipeTouchListener touchListener;
	private SwipeListener swipeListener;
	private DataSetObserver dataObserver;
	private int frontViewId;
	private int offsetLeft;
	private long animationTime;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		// Passing listViewStyle keeps the platform list styling when inflated from XML.
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
		offsetLeft = a.getDimensionPixelSize(R.styleable.SwipeListView_swipeOffsetLeft, 0);
		animationTime = a.getInteger(R.styleable.SwipeListView_swipeAnimationTime, 200);
		a.recycle();
		// The scaled touch slop is the distance a finger must move before a drag counts as a
		// swipe.
		touchListener = new SwipeTouchListener(ViewConfiguration.get(context).getScaledTouchSlop());
		setOnTouchListener(touchListener);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer is removed from the old adapter before switching, so that adapter no longer
		// reports to this list.
		if (getAdapter() != null && dataObserver != null)
			getAdapter().unregisterDataSetObserver(dataObserver);
		super.setAdapter(adapter);
		// Closes any open row, whose view may now show different data.
		touchListener.resetItems();
		if (adapter != null) {
			dataObserver = new SwipeDataObserver(this);
			adapter.registerDataSetObserver(dataObserver);
		}
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/** 数据变化，由 SwipeDataObserver 调用 */
	void onListChanged() {
		if (swipeListener != null)
			swipeListener.onListChanged();
	}

	/** 跟手左滑一行的前景，松手过半则打开，否则收回 */
	class SwipeTouchListener implements View.OnTouchListener {
		private final int touchSlop;
		private View frontView;
		private View openedView;
		private int position;
		private float downX;
		private float downY;
		private float startTranslation;
		private boolean swiping;

		SwipeTouchListener(int touchSlop) {
			this.touchSlop = touchSlop;
		}

		/** 收回所有已打开的行 */
		void resetItems() {
			if (openedView != null) {
				openedView.animate().translationX(0).setDuration(animationTime);
				openedView = null;
			}
		}

		private int openWidth(View view) {
			// A 600 px row with offsetLeft 120 opens by 480 px, leaving 120 px of the front
			// visible; with no offset it opens by 200 px, a third of the width.
			return offsetLeft > 0 ? view.getWidth() - offsetLeft : view.getWidth() / 3;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				swiping = false;
				frontView = null;
				downX = event.getRawX();
				downY = event.getRawY();
				position = pointToPosition((int) event.getX(), (int) event.getY());
				// getChildAt covers only visible rows, so the adapter position is shifted by the
				// first visible position.
				View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
				if (row != null) {
					View front = frontViewId != 0 ? row.findViewById(frontViewId) : null;
					frontView = front != null ? front : row;
					// Starting from the current translation lets an open row be dragged further or
					// back from where it rests.
					startTranslation = frontView.getTranslationX();
				}
				// Touching another row or empty space closes the open row; touching the open row
				// leaves it to be dragged.
				if (openedView != null && openedView != frontView)
					resetItems();
				// Returning false on down lets the ListView keep handling clicks and scrolling
				// until a horizontal swipe is recognised.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (frontView == null)
					return false;
				float deltaX = event.getRawX() - downX;
				// A swipe starts only when the horizontal move exceeds the slop and is larger than
				// the vertical move, so vertical scrolling still works.
				if (!swiping && Math.abs(deltaX) > touchSlop
						&& Math.abs(deltaX) > Math.abs(event.getRawY() - downY)) {
					swiping = true;
					// From here parents may not intercept, and the list gets a synthetic CANCEL so
					// it drops its press and scroll tracking for this gesture.
					requestDisallowInterceptTouchEvent(true);
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					// Clamped between -openWidth and 0: with start 0, delta -700 and openWidth 480
					// the row stops at -480, and it cannot move right of its rest position.
					float x = Math.max(-openWidth(frontView), Math.min(0, startTranslation + deltaX));
					frontView.setTranslationX(x);
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!swiping)
					return false;
				swiping = false;
				// Past half the open width the row snaps open, otherwise it closes; with openWidth
				// 480, -250 opens and -200 closes.
				boolean open = frontView.getTranslationX() < -openWidth(frontView) / 2;
				frontView.animate().translationX(open ? -openWidth(frontView) : 0).setDuration(animationTime);
				openedView = open ? frontView : null;
				if (swipeListener != null) {
					if (open)
						swipeListener.onOpened(position, false);
					else
						swipeListener.onClosed(position, false);
				}
				return true;
			default:
				return false;
			}
		}
	}
}

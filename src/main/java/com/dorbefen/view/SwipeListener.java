/*
 * Callbacks for swipe gestures on list rows. They report opening, closing and movement with
 * direction and offset, clicks on the front and back views, dismissal of several positions at
 * once, the start, change and end of multi-choice, reaching the list's ends and data changes.
 * onChangeSwipeMode returns an int mode for a position.
 */
package com.dorbefen.view;

/**
 * 滑动监听
 */
public abstract interface SwipeListener {
	public abstract int onChangeSwipeMode(int position);

	public abstract void onChoiceChanged(int position, boolean selected);

	public abstract void onChoiceEnded();

	public abstract void onChoiceStarted();

	public abstract void onClickBackView(int position);

	public abstract void onClickFrontView(int position);

	public abstract void onClosed(int position, boolean fromRight);

	public abstract void onDismiss(int[] positions);

	public abstract void onFirstListItem();

	public abstract void onLastListItem();

	public abstract void onListChanged();

	public abstract void onMove(int position, float x);

	public abstract void onOpened(int position, boolean toRight);

	public abstract void onStartClose(int position, boolean right);

	public abstract void onStartOpen(int position, int action,
			boolean right);
}

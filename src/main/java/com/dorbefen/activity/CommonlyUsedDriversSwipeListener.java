/*
 * Keeps a reference to the drivers list activity, but both swipe callbacks are empty, so starting
 * or ending a swipe on a row does nothing.
 */
package com.dorbefen.activity;

class CommonlyUsedDriversSwipeListener implements com.baoyz.swipemenulistview.i {
    final CommonlyUsedDriversListActivity activity;

    CommonlyUsedDriversSwipeListener(CommonlyUsedDriversListActivity commonlyUsedDriversListActivity) {
        this.activity = commonlyUsedDriversListActivity;
    }

    @Override
    public void onSwipeEnd(int position) {
    }

    @Override
    public void onSwipeStart(int position) {
    }
}

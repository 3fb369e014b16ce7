// Stands in for SwipeMenuListView's swipe listener (kept under the decompiler's name `i`, as the
// code names it): told when a row's menu starts and ends opening.
package com.baoyz.swipemenulistview;

public interface i {
    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}

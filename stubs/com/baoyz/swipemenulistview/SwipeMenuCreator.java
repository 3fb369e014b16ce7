// Stands in for SwipeMenuListView's SwipeMenuCreator: fills the menu of a row when it opens.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

// Stands in for the SlidingMenu library's SlidingFragmentActivity: a support FragmentActivity
// with a behind view (in the activity's window, so fragments can be put into it) that toggle()
// shows and hides.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (slidingMenu != null && slidingMenu.getParent() == null) {
            addMenu();
        }
    }

    public void setBehindContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        menu.removeAllViews();
        menu.addView(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            addMenu();
        }
        return slidingMenu;
    }

    private void addMenu() {
        addContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        getSlidingMenu().toggle();
    }
}

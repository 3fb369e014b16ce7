/*
 * Closes the ShoppingNew screen by calling finish on it when the view is clicked.
 */
package com.dorbefen.activity;

import android.view.View;

class ShoppingCloseClickListener implements View.OnClickListener {
    final ShoppingNew activity;

    ShoppingCloseClickListener(ShoppingNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

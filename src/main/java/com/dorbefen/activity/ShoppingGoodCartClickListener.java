package com.dorbefen.activity;

import android.view.View;

import com.dorbefen.bean.Response_GrabShopListBycClass_Good;

/**
 * Reads the goods item stored as the clicked view's tag and hands it to
 * ShoppingNew.openScoreExchange, the same action as the add and detail listeners. A view without a
 * tag is ignored.
 */
class ShoppingGoodCartClickListener implements View.OnClickListener {
    final ShoppingNew activity;

    ShoppingGoodCartClickListener(ShoppingNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Response_GrabShopListBycClass_Good item = (Response_GrabShopListBycClass_Good) v.getTag();
        if (item != null) {
            activity.openScoreExchange(item);
        }
    }
}

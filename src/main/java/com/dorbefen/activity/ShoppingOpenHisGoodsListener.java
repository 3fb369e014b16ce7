/*
 * Starts HisGoodsList from the ShoppingNew activity's base context when clicked, passing no
 * extras.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class ShoppingOpenHisGoodsListener implements View.OnClickListener {
    final ShoppingNew activity;

    ShoppingOpenHisGoodsListener(ShoppingNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getBaseContext(),HisGoodsList.class);
        activity.startActivity(intent);
    }
}

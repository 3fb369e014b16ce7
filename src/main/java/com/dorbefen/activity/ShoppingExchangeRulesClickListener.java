/*
 * Opens BaseWebViewActivity to show the exchange-rules page when clicked. The page title and a
 * fixed address are passed as the "title" and "url" intent extras.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;

class ShoppingExchangeRulesClickListener implements View.OnClickListener {
    final ShoppingNew activity;

    ShoppingExchangeRulesClickListener(ShoppingNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getBaseContext(), BaseWebViewActivity.class);
        intent.putExtra("title", "兑换规则");
        intent.putExtra("url", "http://app.api.shipping.example/user.html");
        activity.startActivity(intent);
    }
}

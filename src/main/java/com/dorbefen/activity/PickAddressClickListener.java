/*
 * Stores the clicked TextView as currentAddressView and opens AddressPioActivity for a result with
 * request code 10; because of the cast, it must be attached only to TextViews.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class PickAddressClickListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    
    PickAddressClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.currentAddressView = (TextView) v;
        Intent intent = new Intent(activity, AddressPioActivity.class);
        activity.startActivityForResult(intent, 10);

    }
}

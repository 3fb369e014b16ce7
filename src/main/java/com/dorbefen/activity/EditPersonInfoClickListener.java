/*
 * Opens EditPersonInfoActivity for a result with request code 11 after storing the clicked view as
 * currentPhoneView; because of the cast, it must be attached only to TextViews.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class EditPersonInfoClickListener implements View.OnClickListener {
    final DeliverGoodsFirstActivity activity;
    
    EditPersonInfoClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPhoneView = (TextView) v;
        Intent intent = new Intent(activity, EditPersonInfoActivity.class);
        activity.startActivityForResult(intent, 11);
    }
}

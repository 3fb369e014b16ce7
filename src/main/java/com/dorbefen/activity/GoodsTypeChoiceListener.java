package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Goods type list: shows the chosen label, hides the arrow and keeps the one-based code that the
 * order sends as its cargo type.
 */
class GoodsTypeChoiceListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;
    private final String[] types;

    GoodsTypeChoiceListener(DeliverGoodActivity activity, String[] types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goodsTypeText.setVisibility(View.VISIBLE);
        activity.goodsTypeText.setText(types[which]);
        activity.serviceCode = String.valueOf(which + 1);
        activity.goodsTypeArrow.setVisibility(View.GONE);
        dialog.dismiss();
    }
}

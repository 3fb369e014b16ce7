package com.dorbefen.activity;

import android.content.DialogInterface;

/**
 * Weight list: the chosen label (e.g. "1500KG") is what the order sends as the goods weight.
 */
class WeightChoiceListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;
    private final String[] weights;

    WeightChoiceListener(DeliverGoodActivity activity, String[] weights) {
        this.activity = activity;
        this.weights = weights;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.extraFieldD = weights[which];
        dialog.dismiss();
    }
}

package com.dorbefen.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Payer list: "1" for the sender, "2" for the receiver ("3" is the monthly account set in
 * initParams). Shows the chosen label and hides the arrow.
 */
class PayerChoiceListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;
    private final String[] payers;

    PayerChoiceListener(DeliverGoodActivity activity, String[] payers) {
        this.activity = activity;
        this.payers = payers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.payModeLabel.setVisibility(View.VISIBLE);
        activity.payModeLabel.setText(payers[which]);
        activity.payMode = String.valueOf(which + 1);
        activity.payModeArrow.setVisibility(View.GONE);
        dialog.dismiss();
    }
}

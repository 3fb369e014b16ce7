package com.dorbefen.activity;

import android.content.DialogInterface;

import kankan.wheel.widget.WheelView;

/**
 * The three wheels of the size row give length, width and height in metres; the order sends them
 * as the goods volume, e.g. "1*1.5*2".
 */
class InsuranceConfirmListener implements DialogInterface.OnClickListener {
    final DeliverGoodActivity activity;
    private final String[] sizes;
    private final WheelView lengthWheel;
    private final WheelView widthWheel;
    private final WheelView heightWheel;

    InsuranceConfirmListener(DeliverGoodActivity activity, String[] sizes, WheelView lengthWheel, WheelView widthWheel, WheelView heightWheel) {
        this.activity = activity;
        this.sizes = sizes;
        this.lengthWheel = lengthWheel;
        this.widthWheel = widthWheel;
        this.heightWheel = heightWheel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.extraFieldC = sizes[lengthWheel.getCurrentItem()] + "*" + sizes[widthWheel.getCurrentItem()]
                + "*" + sizes[heightWheel.getCurrentItem()];
        dialog.dismiss();
    }
}

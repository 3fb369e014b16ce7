/*
 * Applies a pay-mode choice from a dialog list in DeliverGoodsSecondActivity. It maps the row to a
 * payModeCode, sets or clears the extra charge, shows the row's label, requests a new price and
 * closes the dialog.
 */
package com.dorbefen.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final DeliverGoodsSecondActivity activity;
	private final String[] items;
	private final Dialog dialog;

	ItemClickListener(DeliverGoodsSecondActivity activity, String[] items, Dialog dialog) {
		this.activity = activity;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.payModeText.setVisibility(View.VISIBLE);
		// Row to code: 0→"4", 1→"5", 2→"6", 3→"2", 4→"1". Rows 0 and 1 keep the previous
		// extraCharge when HomeActivity.discountBean is null, while rows 2 to 4 always clear it.
		switch (position) {
		case 0:
			activity.payModeCode = "4";
			if (HomeActivity.discountBean!=null) {
				activity.extraCharge = HomeActivity.discountBean.getId();
			}
			break;
		case 1:
			activity.payModeCode = "5";
			if (HomeActivity.discountBean!=null) {
				activity.extraCharge = HomeActivity.discountBean.getId();
			}
			break;
		case 2:
			activity.payModeCode = "6";
			activity.extraCharge = null;
			break;
		case 3:
			activity.payModeCode = "2";
			activity.extraCharge = null;
			break;
		case 4:
			activity.payModeCode = "1";
			activity.extraCharge = null;
			break;
		}
		// items is indexed by the same position, so its order must line up with the switch rows.
		activity.payModeText.setText(items[position]);
		activity.requestCalculatePrice(activity.context, activity.calcPriceCode,
				activity.timeStamp, activity.userId, activity.cityCode,
				activity.vehicleId, activity.distance, activity.pickupFlag,
				activity.urgentFlag, activity.guaranteeFlag,
				activity.guaranteeAmount, activity.token,
				activity.calcPriceSign, activity.couponId,activity.extraCharge,activity.extraChargeFlag);
		dialog.dismiss();
	}
}

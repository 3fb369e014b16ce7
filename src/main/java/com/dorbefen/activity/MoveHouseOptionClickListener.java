/*
 * Handles a choice in the move-house option dialog. It maps the clicked row to a paymentChoice
 * code, sets extraInfo, shows the row's label in extraView, requests a new price calculation from
 * the activity's current order fields and then closes the dialog.
 */
package com.dorbefen.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class MoveHouseOptionClickListener implements android.widget.AdapterView.OnItemClickListener
{
	private final String[] options;
	private final Dialog dialog;
	final MoveHouseActivity activity;

	MoveHouseOptionClickListener(MoveHouseActivity context, String as[], Dialog dialog1)
	{
		activity = context;
		options = as;
		dialog = dialog1;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long id)
	{
		activity.extraView.setVisibility(View.VISIBLE);

		switch (i)
		{
		// Rows 0 and 1 use the static HomeActivity.discountBean id when one exists. Otherwise
		// extraInfo keeps whatever value it already held.
		case 0:
			activity.paymentChoice = "4";
			if (HomeActivity.discountBean != null)
			{
				activity.extraInfo = HomeActivity.discountBean.getId();
			}
			break;

		case 1:
			activity.paymentChoice = "5";
			if (HomeActivity.discountBean != null)
			{
				activity.extraInfo = HomeActivity.discountBean.getId();
			}
			break;

		case 2:
			activity.paymentChoice = "6";
			// Rows 2 to 4 clear extraInfo, so no discount id goes with the price request.
			activity.extraInfo = null;
			break;

		case 3:
			activity.paymentChoice = "2";
			activity.extraInfo = null;
			break;

		case 4:
			activity.paymentChoice = "1";
			activity.extraInfo = null;
			break;

		default:
			// Any other row leaves paymentChoice and extraInfo unchanged, but it still sets the
			// label from options[i] and requests a price.
			break;
		}

		activity.extraView.setText(options[i]);
		activity.requestCalculatePrice(
			activity.context, activity.calcPriceCode, activity.timeStamp, activity.userId,
			activity.cityCode, activity.vehicleId, activity.distance, activity.sendFloor,
			activity.sendStairs, activity.receiveFloor, activity.receiveStairs, activity.token,
			activity.calcPriceSign, activity.couponId, activity.extraInfo, activity.extraCode
		);
		dialog.dismiss();
	}
}

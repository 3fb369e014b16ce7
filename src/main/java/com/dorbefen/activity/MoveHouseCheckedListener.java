/*
 * Links the move-house submit button to a checkbox. Checking the box enables the button with the
 * confirm-order selector background. Unchecking it disables the button with a flat light gray
 * background, so the button works only while the box is checked.
 */
package com.dorbefen.activity;

import android.widget.CompoundButton;

import com.dorbefen.R;

class MoveHouseCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final MoveHouseActivity activity;

	MoveHouseCheckedListener(MoveHouseActivity context)
	{
		activity = context;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
		{
			activity.submitView.setEnabled(true);
			activity.submitView.setBackgroundResource(R.drawable.btn_confirm_order_selector);
		}
		else
		{
			activity.submitView.setEnabled(false);
			activity.submitView.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
		}
	}
}

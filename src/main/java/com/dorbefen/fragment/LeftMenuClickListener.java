/*
 * Handles clicks in the side menu's call popup: it always dismisses the fragment's popup first,
 * then for btn_dorder starts an ACTION_CALL intent through the fragment.
 */
package com.dorbefen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbefen.R;

class LeftMenuClickListener implements OnClickListener {

	final LeftFragment leftFragment;

	LeftMenuClickListener(LeftFragment leftFragment) {
		this.leftFragment = leftFragment;
	}

	@Override
	public void onClick(View v) {
		leftFragment.callPopup.dismiss();
		switch (v.getId()) {

		case R.id.btn_dorder:
			Intent DCall = new Intent(
					Intent.ACTION_CALL,
					Uri.parse(""));
			leftFragment.startActivity(DCall);
			break;
		}
	}

}

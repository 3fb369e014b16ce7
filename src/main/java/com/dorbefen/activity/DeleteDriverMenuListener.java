/*
 * Handles the swipe-menu tap on the common drivers list: the delete item sends a delete request
 * for the driver in the swiped row.
 */
package com.dorbefen.activity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dorbefen.bean.Response8071;
import com.dorbefen.api.ApiRequests2;

class DeleteDriverMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
	final CommonlyUsedDriversListActivity activity;
	
	DeleteDriverMenuListener(CommonlyUsedDriversListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the delete item; SwipeMenuCreatorListener adds just that one item.
		switch (index) {
		case 0:
			// driverIds is cleared first so the request carries only the swiped driver's id.
			// selectedPosition records which row that was.
			activity.driverIds.clear();
			activity.driverIds.add(((Response8071.Driver) activity.drivers.get(position)).getDriver_id());
			activity.selectedPosition = position;
			activity.startNetWork(ApiRequests2
					.getDeleteCommonDriver(activity.context, activity.driverIds));
			break;

		default:
			break;
		}
		return false;
	}

}

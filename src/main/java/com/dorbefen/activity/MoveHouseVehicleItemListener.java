/*
 * When a vehicle row is tapped, highlights that row and resets the others. It shows the chosen
 * VehiclesTruckBean's name, starting price and starting distance, and stores its vehicle id in the
 * activity. If the activity reports its route as ready, it also starts a driving route search from
 * startNode to endNode.
 */
package com.dorbefen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.dorbefen.R;
import com.dorbefen.adapter.VehicleTruckViewHolder;
import com.dorbefen.bean.VehiclesTruckBean;

class MoveHouseVehicleItemListener implements android.widget.AdapterView.OnItemClickListener
{
	final MoveHouseActivity activity;

	MoveHouseVehicleItemListener(MoveHouseActivity context)
	{
		activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		// Only the child views currently attached are walked. Child index j is compared directly
		// with the clicked position i, and each child's tag must be a VehicleTruckViewHolder for
		// the cast to succeed.
		for (int j = 0; j < adapterview.getChildCount(); j++)
		{
			VehicleTruckViewHolder vehicletruckviewholder = (VehicleTruckViewHolder) adapterview.getChildAt(j).getTag();
			if (j != i)
				vehicletruckviewholder.container.setBackgroundResource(R.drawable.ic_move_house_vehicle_bg);
			else
				vehicletruckviewholder.container.setBackgroundResource(R.drawable.ic_move_house_vehicle_check);
		}

		VehiclesTruckBean vehiclestruckbean = (VehiclesTruckBean) activity.vehicles.get(i);
		activity.truckNameView.setText(vehiclestruckbean.getName());
		activity.truckNameView.setTextColor(activity.getResources().getColor(R.color.red));
		activity.startingPriceView.setText("\uFFE5" + vehiclestruckbean.getStarting_price());
		activity.startingPriceView.setVisibility(View.VISIBLE);
		activity.startingUnitView.setText("（" + vehiclestruckbean.getStarting_unit() + "公里）起");
		activity.startingUnitView.setVisibility(View.VISIBLE);
		activity.vehicleId = vehiclestruckbean.getVehicle_id();

		// Without a ready route no search starts, but the vehicle choice above is still saved.
		if (activity.isRouteReady())
		{
			activity.routeSearch.drivingSearch(new DrivingRoutePlanOption().from(activity.startNode).to(activity.endNode));
		}
	}
}

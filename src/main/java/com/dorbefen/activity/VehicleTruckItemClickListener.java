/*
 * Handles a tap on a truck type in the vehicle list popup. It first walks the list's child rows,
 * requesting both bitmaps for each row's vehicle from vehicleAdapter and setting each row's
 * background. It then hides the popup content, shows the list layout and fills the detail views
 * from the tapped VehiclesTruckBean. The name and starting price are copied to the main form, and
 * the vehicle's id, name and price are stored on the activity.
 */
package com.dorbefen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorbefen.R;
import com.dorbefen.adapter.VehicleBitmapViewHolder;
import com.dorbefen.bean.VehiclesTruckBean;

class VehicleTruckItemClickListener implements AdapterView.OnItemClickListener {
    final ShortCutFirstActivity activity;

    VehicleTruckItemClickListener(ShortCutFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Child row i is paired with vehicles entry i, so the first visible row must be the first
        // vehicle.
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Bitmap kind 1 is the image later shown in popupVehicleImage, and kind 2 the one set
            // on arrowView.
            activity.vehicleAdapter.getBitmap(activity.vehicles.get(i).getVehicle_id(), 1);
            activity.vehicleAdapter.getBitmap(activity.vehicles.get(i).getVehicle_id(), 2);

            // Every row's tag must be a VehicleBitmapViewHolder for the cast and the container
            // lookup.
            VehicleBitmapViewHolder holder = (VehicleBitmapViewHolder) parent.getChildAt(i).getTag();
            if (i != position) {
                holder.container.setBackgroundResource(R.drawable.vehicle_item_selected);
            } else {
                holder.container.setBackgroundResource(R.drawable.vehicle_item_normal);
            }
        }

        activity.popupContent.setVisibility(View.GONE);
        activity.popupListLayout.setVisibility(View.VISIBLE);

        VehiclesTruckBean vehiclesTruckBean = activity.vehicles.get(position);
        // Example: a starting unit of 5 shows "5公里起步" (5 km minimum), and a starting price of 30
        // shows "￥30".
        activity.popupTypeView.setText(vehiclesTruckBean.getStarting_unit() + "公里起步");
        activity.popupNameView.setText(vehiclesTruckBean.getName());
        activity.popupPriceView.setText("￥" + vehiclesTruckBean.getStarting_price());
        activity.popupLoadView.setText("负载：" + vehiclesTruckBean.getWeight() + "吨");
        // Dimensions are shown as length x width x height in metres; example: "4.2M x 2M x 2M".
        activity.popupCapacityView.setText(vehiclesTruckBean.getLength() + "M x " + vehiclesTruckBean.getWidth() + "M x " + vehiclesTruckBean.getHigh() + "M");
        activity.popupPlateView.setText("每公里" + vehiclesTruckBean.getUnit_price() + "元");

        activity.popupVehicleImage.setImageBitmap(activity.vehicleAdapter.getBitmap(activity.vehicles.get(position).getVehicle_id(), 1));

        activity.vehicleSelectView.setText(vehiclesTruckBean.getName());
        activity.tipText.setText("￥ " + vehiclesTruckBean.getStarting_price());
        activity.vehicleSelectView.setTextColor(activity.getResources().getColor(R.color.textcolor_black));
        activity.arrowView.setImageBitmap(activity
                .vehicleAdapter.getBitmap(activity.vehicles.get(position).getVehicle_id(), 2));

        // Recolours the root layout and switches the header icon once a vehicle has been chosen.
        activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_bg_new));
        activity.headerIconView.setImageResource(R.drawable.vehicle_header_icon);

        // vehiclePrice holds the starting price, not the per-kilometre unit price shown in
        // popupPlateView.
        activity.vehicleId = vehiclesTruckBean.getVehicle_id();
        activity.vehicleName = vehiclesTruckBean.getName();
        activity.vehiclePrice = vehiclesTruckBean.getStarting_price();
    }
}

/*
 * Handles a tap in the vehicle list of DeliverGoodsFirstActivity. It highlights the tapped row,
 * fills the popup's detail views from the matching VehiclesTruckBean in vehicleList, copies the
 * name, starting price and small picture onto the main screen, and stores the vehicle id on the
 * activity. If the bean at that position is null, only the highlighting and the layout switch
 * happen.
 */
package com.dorbefen.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.dorbefen.R;
import com.dorbefen.adapter.VehicleBitmapViewHolder;
import com.dorbefen.bean.VehiclesTruckBean;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final DeliverGoodsFirstActivity activity;
    
    VehicleItemClickListener(DeliverGoodsFirstActivity deliverGoodsFirstActivity) {
        activity = deliverGoodsFirstActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only the children currently laid out are walked, and each must carry a
        // VehicleBitmapViewHolder as its tag. The child whose index equals position gets the
        // active background; all others get the normal one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            VehicleBitmapViewHolder holder = (VehicleBitmapViewHolder) parent
                    .getChildAt(i).getTag();
            if (i != position) {
                holder.container.setBackgroundResource(R.drawable.list_menu_item_bg);
            } else {
                holder.container.setBackgroundResource(R.drawable.list_menu_item_active_bg);
            }
        }
        
                    // The truck layout is hidden and the car layout shown before the bean is read,
                    // so this switch also happens for a null bean.
                    activity.truckLayout.setVisibility(View.GONE);
                    activity.carLayout.setVisibility(View.VISIBLE);
                    VehiclesTruckBean vehiclesTruckBean = activity.vehicleList.get(position);
                    if (vehiclesTruckBean != null) {
                        // Labels are built by concatenation: a starting_unit of 5 shows "5公里起步",
                        // and length 4.2, width 1.8 and high 1.9 show "4.2M x 1.8M x 1.9M".
                        activity.popupPriceView.setText(vehiclesTruckBean.getStarting_unit()
                                + "公里起步");
                        activity.popupNameView.setText(vehiclesTruckBean.getName());
                        activity.popupPlateView
                                .setText("￥" + vehiclesTruckBean.getStarting_price());
                        activity.popupModelView.setText("负载：" + vehiclesTruckBean.getWeight() + "吨");
                        activity.popupSizeView.setText(vehiclesTruckBean.getLength() + "M x "
                                + vehiclesTruckBean.getWidth() + "M x " + vehiclesTruckBean.getHigh()
                                + "M");
                        activity.popupSpaceView.setText("每公里" + vehiclesTruckBean.getUnit_price()
                                + "元");
                        
                        // 1 selects the large vehicle picture
                        Bitmap bitmap = activity.vehicleAdapter.getBitmap(activity.vehicleList.get(position)
                                .getVehicle_id(), 1);
                        // A missing bitmap leaves the previous picture in place instead of
                        // clearing it.
                        if (bitmap != null) {
                            activity.popupImageView.setImageBitmap(bitmap);
                        }
                    
                        activity.vehicleView.setText(vehiclesTruckBean.getName());
                        activity.sendTimeView.setText("￥ " + vehiclesTruckBean.getStarting_price());
                        activity.vehicleView.setTextColor(activity.getResources().getColor(R.color.yellow_normal));
                        // 2 selects the small vehicle picture
                        Bitmap bitmap1 = activity.vehicleAdapter.getBitmap(activity.vehicleList.get(
                                position).getVehicle_id(), 2);
                        if (bitmap1 != null) {
                            activity.mapIconView.setImageBitmap(bitmap1);
                        }
                        activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.whitesmoke));
                        activity.sendIconView.setImageResource(R.drawable.send_time);
                        // The choice is kept on the activity as vehicleId, overwriting any earlier
                        // selection.
                        activity.vehicleId = vehiclesTruckBean.getVehicle_id();
                    }

    }
}

/*
 * Watches the Baidu map on AddressPioActivity. When a move starts, reverseGeoPending is cleared,
 * and while the map moves the suggestion list is emptied. When the move stops, the new center is
 * reverse-geocoded, the result panel is shown and the zoom button bounces.
 */
package com.dorbefen.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

//监听地图状态，当地图停止移动后，根据中心点进行发起逆向地址解析
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	
	final AddressPioActivity activity;
	
	MapStatusListener(AddressPioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		// Runs on every status change during a drag, so the list stays empty until a move
		// finishes.
		activity.addressNames.clear();
		activity.addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Without a target there is no center to geocode, so nothing else happens.
		if (status == null || status.target == null) {
			return;
		}
		activity.resultLayout.setVisibility(View.VISIBLE);
		// The activity's GeoCoder is reused for every finished move; the activity receives the
		// reverse-geocode result for the new center.
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
		.location(status.target));
		
		// Drops the zoom-in button from 20 pixels up back into place over 600 ms, played once.
		ValueAnimator animator = ObjectAnimator.ofFloat(activity.zoomInButton, "translationY", -20, 0);
		animator.setRepeatCount(0);
		animator.setRepeatMode(0);
		animator.setDuration(600);
		animator.start();
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		activity.reverseGeoPending = false;
	}

}

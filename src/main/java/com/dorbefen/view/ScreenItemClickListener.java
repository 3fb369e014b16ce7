/*
 * Receives the position of a tapped ad; AdvTruckDialog implements it to open the ad's link.
 */
package com.dorbefen.view;

/**
 * ScreenItemClickListener 屏幕点击监听
 */
public abstract interface ScreenItemClickListener {

	public abstract void onItemClick(int position);
}

/*
 * Supplies a fixed list of fragments to a view pager, with tab titles taken by index from a
 * parallel array.
 */
package com.dorbefen.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class OrderPathPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	final OrderPathActivity activity;
	
	/**
	 * The titles array needs at least as many entries as the fragment list, because getCount uses
	 * the list size and getPageTitle indexes the array directly.
	 */
	public OrderPathPagerAdapter(OrderPathActivity activity, FragmentManager fm, List<Fragment> fragments, String[] title) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		this.titles = title;
	}
	
	private List<Fragment> fragments;
	
	private String[] titles;
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	
}

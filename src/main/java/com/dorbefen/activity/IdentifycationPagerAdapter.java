/*
 * Supplies IdentifycationActivity's view pager with a list of fragments and a matching array of
 * tab titles, both passed in when the adapter is built. The page count comes from the list alone.
 * The titles array therefore needs at least as many entries as the list, or getPageTitle throws
 * for the extra pages.
 */
package com.dorbefen.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class IdentifycationPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	private List<Fragment> fragments;
	private String[] titles;
	final IdentifycationActivity activity;

	public IdentifycationPagerAdapter(IdentifycationActivity context, FragmentManager fm, List list, String as[])
	{
		super(fm);
		activity = context;
		fragments = list;
		titles = as;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0)
	{
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles[position];
	}
}

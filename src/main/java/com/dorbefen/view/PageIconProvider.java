/*
 * Supplies the icon resource id for a page position.
 */
package com.dorbefen.view;

/**
 * PageIconProvider
 */
public abstract interface PageIconProvider
{
	public abstract int getPageIconResId(int position);
}

/*
 * Callback that receives the position of a tapped gallery item.
 */
package com.dorbefen.view;

public abstract interface GalleryItemClickListener {

	public abstract void onItemClick(int position);
}

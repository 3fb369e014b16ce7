/*
 * Caches the image, name and points views of one goods row with the adapter that built it.
 */
package com.dorbefen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

	GoodsViewHolder(GoodsAdapter adapter){
		this.adapter=adapter;
	}

	public ImageView image;//商品显示图片
	public TextView nameText;//商品名字
	public TextView scoreText;//商品所需积分
	final GoodsAdapter adapter;
	
}

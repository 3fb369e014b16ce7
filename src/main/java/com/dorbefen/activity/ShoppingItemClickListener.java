/*
 * Opens the score exchange screen for the tapped goods entry, copying its id, name, score, stock,
 * description, rule and picture into string extras.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorbefen.bean.Response_GrabShopListBycClass_Good;

class ShoppingItemClickListener implements AdapterView.OnItemClickListener
{

	final Shopping activity;
	
	ShoppingItemClickListener(Shopping activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		// The row position indexes the goods list of the last loaded response directly, so that
		// list must still match what the list view shows. Each field is read by a fresh lookup of
		// the same entry.
		String s_pro_id = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getPro_id();
		String s_pro_name = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getPro_name();
		String s_score = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getScore();
		String s_stock = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getStock();
		String s_pro_des = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getDes();
		String s_rule = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getRule();
		String s_pro_pic = ((Response_GrabShopListBycClass_Good) activity.goodsResponse.getGoods().get(position)).getPro_pic();
		
		// The receiving screen must read these extras with the same s_ prefixed keys, or it gets
		// null.
		Intent shopping = new Intent(activity.getBaseContext(), ScoreExchange.class);
		shopping.putExtra("s_pro_id", s_pro_id);
		shopping.putExtra("s_pro_name", s_pro_name);
		shopping.putExtra("s_score", s_score);
		shopping.putExtra("s_stock", s_stock);
		shopping.putExtra("s_pro_des", s_pro_des);
		shopping.putExtra("s_rule", s_rule);
		shopping.putExtra("s_pro_pic", s_pro_pic);
		activity.startActivity(shopping);
	}
	
}

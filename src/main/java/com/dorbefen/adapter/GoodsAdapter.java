/*
 * Shows goods as rows of goods_item_view with a picture, name and required points, loading each
 * picture from its URL through AQuery into the row's image view.
 */
package com.dorbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.Response_GrabShopListBycClass_Good;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Response_GrabShopListBycClass_Good> goods=null;
	private AQuery imageQuery;
	
	public GoodsAdapter(List<Response_GrabShopListBycClass_Good> goods,Context context){
		
		inflater = LayoutInflater.from(context);
		this.goods=goods;
		// One AQuery bound to the context serves every row.
		imageQuery=new AQuery(context);
	}
	@Override
	public int getCount() {
		
		// The list must be non-null, because size() is called without a guard.
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GoodsViewHolder holder=null;
		if(convertView==null){
			
			convertView=inflater.inflate(R.layout.goods_item_view, null);
			holder=new GoodsViewHolder(this);
			holder.image=(ImageView)convertView.findViewById(R.id.goodImage);
			holder.nameText=(TextView)convertView.findViewById(R.id.goodName);
			holder.scoreText=(TextView)convertView.findViewById(R.id.goodsScore);
			convertView.setTag(holder);
		}else{
			
			holder=(GoodsViewHolder)convertView.getTag();
		}
		
		// The two true flags enable AQuery's memory and file caches, 0 means no target width, and
		// save_default_log is shown if the fetch fails.
		imageQuery.id(holder.image).image(goods.get(position).getPro_pic(), true, true, 0,
				R.drawable.save_default_log);
		holder.nameText.setText(goods.get(position).getPro_name());
		holder.scoreText.setText("所需积分：  "+goods.get(position).getScore());
		return convertView;
	}

}

/*
 * Response wrapping a public list of Response_GrabShopListBycClass_Good items, reachable directly
 * or through getGoods and setGoods.
 */
package com.dorbefen.bean;

import java.util.List;

public class Response_GrabShopListBycClass extends BaseResponse{
	
	public List<Response_GrabShopListBycClass_Good> goods;

	public List<Response_GrabShopListBycClass_Good> getGoods() {
		return goods;
	}

	public void setGoods(List<Response_GrabShopListBycClass_Good> goods) {
		this.goods = goods;
	}
	
	
}

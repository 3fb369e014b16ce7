/*
 * Response carrying two strings, orderAmount and order_id; the amount is kept as text, so callers
 * must parse it before doing arithmetic.
 */
package com.dorbefen.bean;

public class Response_9002 extends BaseResponse {

	String orderAmount;
	String order_id;
	

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

}

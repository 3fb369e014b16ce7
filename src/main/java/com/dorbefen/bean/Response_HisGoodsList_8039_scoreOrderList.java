/*
 * Plain holder of six string fields for one entry of the scoreOrderList in
 * Response_HisGoodsList_8039; unlike the goods item class, it does not implement Serializable.
 */
package com.dorbefen.bean;

public class Response_HisGoodsList_8039_scoreOrderList {
	private String buy_time;

	public String getBuy_time() {
		return buy_time;
	}

	public String getPro_id() {
		return pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	/**
	 * pro_num and score are kept as text, as is buy_time, and nothing here checks their format.
	 */
	public String getPro_num() {
		return pro_num;
	}

	public String getPro_pic() {
		return pro_pic;
	}

	public String getScore() {
		return score;
	}

	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public void setPro_num(String pro_num) {
		this.pro_num = pro_num;
	}

	public void setPro_pic(String pro_pic) {
		this.pro_pic = pro_pic;
	}

	public void setScore(String score) {
		this.score = score;
	}

	private String pro_id;
	private String pro_name;
	private String pro_num;
	private String pro_pic;
	private String score;
}

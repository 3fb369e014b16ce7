/*
 * Plain holder of seven string fields for one entry in the scores list of Response_MyIntegral;
 * each field has a plain getter and setter with no checks or conversion.
 */
package com.dorbefen.bean;

public class Response_MyIntegral_Scores {
	private String desc;
	public String getDesc() {
		return desc;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getScore_id() {
		return score_id;
	}
	/**
	 * score_num is a string, so totalling a list of entries means parsing each value, and nothing
	 * here ensures that the value is numeric.
	 */
	public String getScore_num() {
		return score_num;
	}
	public String getScore_order() {
		return score_order;
	}
	public String getTime() {
		return time;
	}
	public String getType() {
		return type;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setScore_id(String score_id) {
		this.score_id = score_id;
	}
	public void setScore_num(String score_num) {
		this.score_num = score_num;
	}
	public void setScore_order(String score_order) {
		this.score_order = score_order;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setType(String type) {
		this.type = type;
	}
	private String order_id;
	private String score_id;
	private String score_num;
	private String score_order;
	
	private String time;
	private String type;
}

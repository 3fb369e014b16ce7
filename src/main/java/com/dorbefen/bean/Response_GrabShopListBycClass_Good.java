/*
 * Serializable holder of seven string fields for one item in the goods list of
 * Response_GrabShopListBycClass. The fields are declared after the accessors, which changes
 * nothing about how they behave. Every value, including score and stock, is kept as text, and each
 * field has a plain getter and setter.
 */
package com.dorbefen.bean;

import java.io.Serializable;

public class Response_GrabShopListBycClass_Good implements Serializable{
	private String des;

	public String getDes() {
		return des;
	}

	public String getPro_id() {
		return pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public String getPro_pic() {
		return pro_pic;
	}

	public String getRule() {
		return rule;
	}

	/**
	 * score and stock are strings, so they must be parsed before being compared or counted.
	 */
	public String getScore() {
		return score;
	}

	public String getStock() {
		return stock;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public void setPro_pic(String pro_pic) {
		this.pro_pic = pro_pic;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	private String pro_id;
	private String pro_name;
	private String pro_pic;
	private String rule;
	private String score;
	private String stock;
	

}

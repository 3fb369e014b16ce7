/*
 * Holds fourteen string fields describing the driver in a login response. Eleven of them are read
 * and written through final synchronized accessors that lock this object, so a value set on one
 * thread is seen by a later synchronized get on another thread. driver_name, driver_id and a_score
 * use plain accessors that take no lock. Because they are final, the synchronized accessors cannot
 * be overridden in a subclass.
 */
package com.dorbefen.bean;

public class Response_login_driver {
	private String t_number;
	private String c_score;
	private String c_amount;
	private String driver_name;
	private String grade_id; 
	private String grade_name;
	private String car_no;
	/**
	 * msg_unread, like every field here, is a string, so any numeric use needs parsing first.
	 */
	private String msg_unread;
	private String driver_id;
	private String state;
	private String a_score;
	private String c_number;
	private String face_pic;
	private String mobile_no;
	public final synchronized String getT_number() {
		return t_number;
	}
	public final synchronized void setT_number(String t_number) {
		this.t_number = t_number;
	}
	public final synchronized String getC_score() {
		return c_score;
	}
	public final synchronized void setC_score(String c_score) {
		this.c_score = c_score;
	}
	public final synchronized String getC_amount() {
		return c_amount;
	}
	public final synchronized void setC_amount(String c_amount) {
		this.c_amount = c_amount;
	}
	/**
	 * Unlike most accessors here, getDriver_name and setDriver_name take no lock and are not
	 * final, so a subclass may override them, and a value set on one thread has no visibility
	 * guarantee for another.
	 */
	public  String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}
	public final synchronized String getGrade_id() {
		return grade_id;
	}
	public final synchronized void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}
	public final synchronized String getGrade_name() {
		return grade_name;
	}
	public final synchronized void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	public final synchronized String getCar_no() {
		return car_no;
	}
	public final synchronized void setCar_no(String car_no) {
		this.car_no = car_no;
	}
	public final synchronized String getMsg_unread() {
		return msg_unread;
	}
	public final synchronized void setMsg_unread(String msg_unread) {
		this.msg_unread = msg_unread;
	}
	/**
	 * Like driver_name, the driver_id accessors and the a_score accessors below take no lock and
	 * are not final.
	 */
	public String getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}
	public final synchronized String getState() {
		return state;
	}
	public final synchronized void setState(String state) {
		this.state = state;
	}
	public String getA_score() {
		return a_score;
	}
	public void setA_score(String a_score) {
		this.a_score = a_score;
	}
	public final synchronized String getC_number() {
		return c_number;
	}
	public final synchronized void setC_number(String c_number) {
		this.c_number = c_number;
	}
	public final synchronized String getFace_pic() {
		return face_pic;
	}
	public final synchronized void setFace_pic(String face_pic) {
		this.face_pic = face_pic;
	}
	public final synchronized String getMobile_no() {
		return mobile_no;
	}
	public final synchronized void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}
}

/*
 * Serializable holder for a payment mode, a goods kind, an AddressSend, three price strings, a
 * vehicle name, a goods description, a list of Receiver, a name, a type and an
 * OrderCalculatePrice. Every field has a plain getter and setter with no validation or copying, so
 * the objects and list stored here are shared with whoever passed them in. Java serialization of
 * an instance succeeds only if every non-null referenced object is itself serializable.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.OrderCalculatePrice;
import com.dorbefen.parms_model.Receiver;

import java.io.Serializable;
import java.util.List;

public class ShortCutSave implements Serializable{
	private String pay_mode;
	private String goods_kind;
	/**
	 * addressSend, receivers, name, type and orderCalculatePrice have package access, so classes
	 * in com.dorbefen.bean can change them without using the setters.
	 */
	AddressSend addressSend;
	/**
	 * The prices are stored as strings, so summing insure_price, real_price or vehicle_price needs
	 * parsing first.
	 */
	private String insure_price;
	private String real_price;
	private String vehicle_price;
	private String vehicle_name;
	private String goods_des;
	/**
	 * setReceivers stores the given list as it is, so later changes the caller makes to that list
	 * show up here; serialization needs both the list class and each Receiver to be serializable.
	 */
	List<Receiver> receivers;
	String name;
	String type;
	/**
	 * orderCalculatePrice and addressSend are also kept by reference; writing this object with
	 * ObjectOutputStream throws NotSerializableException if either is non-null and not
	 * Serializable.
	 */
	OrderCalculatePrice orderCalculatePrice;
	public String getPay_mode() {
		return pay_mode;
	}
	public String getGoods_kind() {
		return goods_kind;
	}
	public AddressSend getAddressSend() {
		return addressSend;
	}
	public String getInsure_price() {
		return insure_price;
	}
	public String getReal_price() {
		return real_price;
	}
	public String getVehicle_price() {
		return vehicle_price;
	}
	public String getVehicle_name() {
		return vehicle_name;
	}
	public String getGoods_des() {
		return goods_des;
	}
	public List<Receiver> getReceivers() {
		return receivers;
	}
	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public OrderCalculatePrice getOrderCalculatePrice() {
		return orderCalculatePrice;
	}
	public void setPay_mode(String pay_mode) {
		this.pay_mode = pay_mode;
	}
	public void setGoods_kind(String goods_kind) {
		this.goods_kind = goods_kind;
	}
	public void setAddressSend(AddressSend addressSend) {
		this.addressSend = addressSend;
	}
	public void setInsure_price(String insure_price) {
		this.insure_price = insure_price;
	}
	public void setReal_price(String real_price) {
		this.real_price = real_price;
	}
	public void setVehicle_price(String vehicle_price) {
		this.vehicle_price = vehicle_price;
	}
	public void setVehicle_name(String vehicle_name) {
		this.vehicle_name = vehicle_name;
	}
	public void setGoods_des(String goods_des) {
		this.goods_des = goods_des;
	}
	public void setReceivers(List<Receiver> receivers) {
		this.receivers = receivers;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setOrderCalculatePrice(OrderCalculatePrice orderCalculatePrice) {
		this.orderCalculatePrice = orderCalculatePrice;
	}
	
}

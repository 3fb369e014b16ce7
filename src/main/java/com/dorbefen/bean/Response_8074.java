/*
 * Response carrying a list of DriverList entries in drivers, which stays null until setDrivers is
 * called.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 其它司机信息接口返回数据对象
 */
public class Response_8074 extends BaseResponse {

	List<DriverList> drivers;

	public List<DriverList> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<DriverList> drivers) {
		this.drivers = drivers;
	}
}

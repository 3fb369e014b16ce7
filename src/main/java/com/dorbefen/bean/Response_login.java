/*
 * Wraps one Response_login_driver; its synchronized accessors lock this object, but the public
 * field can be reached without that lock.
 */
package com.dorbefen.bean;

/**
 * 登录返回数据对象
 */
public class Response_login extends BaseResponse {

	public Response_login_driver driver;
	
	public final synchronized Response_login_driver getDriver() {
		return driver;
	}
	public final synchronized void setDriver(Response_login_driver driver) {
		this.driver = driver;
	}
}

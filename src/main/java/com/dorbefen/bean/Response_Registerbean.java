/*
 * Declares only an empty constructor and adds nothing to BaseResponse.
 */
package com.dorbefen.bean;

/**
 * 注册返回数据对象
 */
public class Response_Registerbean extends BaseResponse {

	public Response_Registerbean() {
	}
}

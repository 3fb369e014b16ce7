/*
 * Response type with an empty constructor and no fields beyond BaseResponse.
 */
package com.dorbefen.bean;

/**
 * 找回密码返回数据对象
 */
public class Response_Findcode extends BaseResponse {
	public Response_Findcode(){

	}
}

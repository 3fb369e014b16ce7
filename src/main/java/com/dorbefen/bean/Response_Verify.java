/*
 * Adds no fields to BaseResponse, and its constructor has an empty body.
 */
package com.dorbefen.bean;

/**
 * 获取验证码返回数据对象
 */
public class Response_Verify extends BaseResponse {

	public Response_Verify(){

	}
}

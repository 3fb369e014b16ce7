/*
 * Response type that adds no fields or behavior of its own to BaseResponse.
 */
package com.dorbefen.bean;

public class Response_Feedback extends BaseResponse {

	public Response_Feedback(){

	}
}

/*
 * Response holding one public Response_PictureUpload_Pic object, which is null until setPic is
 * called or the field is assigned directly.
 */
package com.dorbefen.bean;

public class Response_PictureUpload extends BaseResponse {

	public Response_PictureUpload_Pic pic;
	
	public Response_PictureUpload_Pic getPic() {
		return pic;
	}
	public void setPic(Response_PictureUpload_Pic pic) {
		this.pic = pic;
	}
}

/*
 * Holds Pic_url and Pic_id; the setters need no this prefix because their lowercase parameters
 * differ from the capitalized fields.
 */
package com.dorbefen.bean;

public class Response_PictureUpload_Pic {
	private String Pic_url;
	public String getPic_url() {
		return Pic_url;
	}

	public String getPic_id() {
		return Pic_id;
	}

	public void setPic_url(String pic_url) {
		Pic_url = pic_url;
	}

	public void setPic_id(String pic_id) {
		Pic_id = pic_id;
	}

	private String Pic_id;
	
}

/*
 * Response holding one public Response_VersionUpdate_Update object, reachable directly or through
 * getUpdate and setUpdate.
 */
package com.dorbefen.bean;

/**
 * 版本更新接口Response
 */
public class Response_VersionUpdate extends BaseResponse {
	public Response_VersionUpdate_Update update;

	public Response_VersionUpdate_Update getUpdate() {
		return update;
	}

	public void setUpdate(Response_VersionUpdate_Update update) {
		this.update = update;
	}
	
	
}

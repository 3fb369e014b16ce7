/*
 * Holder of five string fields and one int field, version_code, for the update object in
 * Response_VersionUpdate.
 */
package com.dorbefen.bean;

public class Response_VersionUpdate_Update {
	private String add_time;
	public String getAdd_time() {
		return add_time;
	}
	public String getContent() {
		return content;
	}
	public String getState() {
		return state;
	}
	public String getUpdate_url() {
		return update_url;
	}
	public String getVersion() {
		return version;
	}
	/**
	 * version_code is the only numeric field here, so it can be compared with < or > directly,
	 * unlike the string version; it is 0 when it was never set.
	 */
	public int getVersion_code() {
		return version_code;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}
	private String content;
	private String state;
	private String update_url;
	private String version;
	private int version_code;
}

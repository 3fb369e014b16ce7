/*
 * Carries an operation's outcome as an int type, a payload and optional extra data, with public
 * flags where enabled starts true and failed and cancelled start false.
 */
package com.dorbefen.api;

public class Message2 {
	public boolean enabled = true;
	public int type;
	public Object payload;
	public boolean failed = false;
	public Object extra;
	public boolean cancelled = false;

	public Message2(int type, Object payload) {
		this.type = type;
		this.payload=payload;
	}

	public Message2(int type, Object extra, Object payload) {
		this.type = type;
		this.extra = extra;
		this.payload = payload;
	}

	public Message2(int type, Object extra, Object payload, boolean enabled) {
		this.type = type;
		this.extra = extra;
		this.payload = payload;
		this.enabled = enabled;
	}
}

/*
 * Callback interface that receives a Message2 when network work ends.
 */
package com.dorbefen.callback;

import com.dorbefen.api.Message2;

public interface NetworkCallback {
	public void endNetWork(Message2 msg);
}

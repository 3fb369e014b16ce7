/*
 * Callback interface that hands a chosen value back as an Object.
 */
package com.dorbefen.callback;

public interface ChoiceCallback {
	public void getChoice(Object object);
}

/*
 * Parses JSON text into a new instance of the given class through Gson.
 */
package com.dorbefen.utils;

import com.google.gson.Gson;

public class JsonUtils {

	public static <T> T JsonToBean(Class<T> clazz, String json) {
		return new Gson().fromJson(json, clazz);
	}
}

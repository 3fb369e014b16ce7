/*
 * Holds one mutable static flag; because it is not final, it can be changed at run time.
 */
package com.dorbefen.utils;

public class DebugConfig {
	// 调试开关，发布版本为 false
	public static boolean isDebug = false;
}

/*
 * Declares IDs for two raw resources, beep (0x00) and realm_properties (0x01).
 */
package com.dorbefen;

/**
 * 自定义R文件：原始资源
 * 
 */
public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int realm_properties = 0x7f050001;
}

package com.dorbefen;

/**
 * 自定义R文件：资源
 * 
 */
public final class R {
}

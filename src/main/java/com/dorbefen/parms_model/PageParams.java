package com.dorbefen.parms_model;

/**
 * 分页参数
 */
public class PageParams extends Grablist_query {
}

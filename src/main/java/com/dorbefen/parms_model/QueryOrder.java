package com.dorbefen.parms_model;

/**
 * 分页参数
 */
public class QueryOrder extends Grablist_query {
}

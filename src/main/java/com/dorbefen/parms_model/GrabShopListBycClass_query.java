package com.dorbefen.parms_model;

/**
 * 分页参数
 */
public class GrabShopListBycClass_query extends Grablist_query {
}

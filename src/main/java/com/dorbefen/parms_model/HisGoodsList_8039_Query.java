package com.dorbefen.parms_model;

/**
 * 分页参数
 */
public class HisGoodsList_8039_Query extends Grablist_query {
}

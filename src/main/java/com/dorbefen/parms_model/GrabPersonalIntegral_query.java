package com.dorbefen.parms_model;

/**
 * 分页参数
 */
public class GrabPersonalIntegral_query extends Grablist_query {
}

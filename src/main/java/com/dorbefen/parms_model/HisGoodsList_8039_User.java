package com.dorbefen.parms_model;

/**
 * 请求中的用户（role、user_id）
 */
public class HisGoodsList_8039_User extends UserOrderDetail {
}

package com.dorbefen.parms_model;

/**
 * 请求中的用户（role、user_id）
 */
public class Feedback_User extends UserOrderDetail {
}

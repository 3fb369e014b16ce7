package com.dorbefen.parms_model;

/**
 * 附近司机数量请求的用户位置
 */
public class UserNearDriver extends NearDriverUserModel {
}

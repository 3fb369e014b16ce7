package com.dorbefen.bean;

/**
 * @function 查询用户身份认证返回
 */
public class UserAuthResult extends BaseResponse {
}

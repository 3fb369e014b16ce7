package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 积分商品详情请求的用户
 */
public class GrabGoodDetails_Mode_user implements Serializable {
}

package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 积分商城分类请求的用户
 */
public class GrabIntegralShopClass_user implements Serializable {
}

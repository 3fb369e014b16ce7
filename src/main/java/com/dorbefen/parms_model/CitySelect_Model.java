package com.dorbefen.parms_model;

/**
 * 开通城市请求
 */
public class CitySelect_Model extends BaseRequest {
}

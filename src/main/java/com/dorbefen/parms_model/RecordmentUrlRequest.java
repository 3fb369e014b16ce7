/*
 * Request adding a city_code and a recommendUserId to the envelope fields; the second is the only
 * camelCase name among them.
 */
package com.dorbefen.parms_model;

/**
 * 邀请好友分享内容请求
 */
public class RecordmentUrlRequest extends BaseRequest {
    private String city_code;
    private String recommendUserId;

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }
}

/*
 * Request carrying one user_id on top of the BaseRequest envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 邀请返利记录请求
 */
public class AwardLogRequest extends BaseRequest {
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

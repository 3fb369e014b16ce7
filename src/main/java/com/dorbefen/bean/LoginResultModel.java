/*
 * Adds the sessionId and token strings and a PersonalUser to BaseResponse; all three are read-only
 * here.
 */
package com.dorbefen.bean;

/**
 * 登录接口返回数据对象
 */
public class LoginResultModel extends BaseResponse {
    private String sessionId;
    private String token;
    private PersonalUser user;

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public PersonalUser getUser() {
        return user;
    }
}

/*
 * Verification-code request wrapping one User next to the envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 获取验证码请求
 */
public class VerifyParmsModel extends BaseRequest {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

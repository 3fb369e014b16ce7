/*
 * Request wrapping one AuthUser object alongside the BaseRequest envelope fields.
 */
package com.dorbefen.parms_model;

import com.dorbefen.bean.AuthUser;

/**
 * 实名认证请求
 */
public class UserAuthRequest extends BaseRequest {
    private AuthUser authUser;

    public void setAuthUser(AuthUser authUser) {
        this.authUser = authUser;
    }
}

/*
 * Holds one user_id and, since it does not extend BaseRequest, no envelope fields.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 请求中的用户
 */
public class UserCouponRequest implements Serializable {
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

/*
 * Login user: role, username and userpass with plain getters and setters and no validation.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 登录的用户
 */
public class UserLoginBean implements Serializable {
    private String role;
    private String username;
    private String userpass;

    public String getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The password is held as the given text, and Java serialization writes it unchanged.
     */
    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }
}

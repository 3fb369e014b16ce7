/*
 * Extends BaseRequest with one UserNearDriver field, user, set and read through a plain setter and
 * getter.
 */
package com.dorbefen.parms_model;

public class GetNearDriverCountRequest extends BaseRequest {
    private UserNearDriver user;

    public UserNearDriver getUser() {
        return user;
    }

    public void setUser(UserNearDriver user) {
        this.user = user;
    }
}

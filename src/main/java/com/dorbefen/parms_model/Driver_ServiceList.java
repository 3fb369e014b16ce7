/*
 * Extends BaseRequest with a single user_id string, which has package access alongside its getter
 * and setter.
 */
package com.dorbefen.parms_model;

public class Driver_ServiceList extends BaseRequest {
    String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

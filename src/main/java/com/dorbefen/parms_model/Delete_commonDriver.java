/*
 * Extends BaseRequest with a user id and a list of driver ids.
 */
package com.dorbefen.parms_model;

import java.util.List;

/**
 *  功能描述：删除常用司机
 */
public class Delete_commonDriver extends BaseRequest {

    /**
     * Both fields have package access, so classes in com.dorbefen.parms_model can read or replace
     * them without going through the setters.
     */
    String user_id;//用户ID

    List<String> driver_ids;    //司机ID


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<String> getDriver_ids() {
        return driver_ids;
    }

    public void setDriver_ids(List<String> driver_ids) {
        this.driver_ids = driver_ids;
    }
}

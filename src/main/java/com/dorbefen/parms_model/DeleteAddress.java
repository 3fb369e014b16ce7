/*
 * Holds one address_id and, since it does not extend BaseRequest, none of the envelope fields.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 要删除的常用地址
 */
public class DeleteAddress implements Serializable {
    private String address_id;

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}

/*
 * Adds a read-only list of AddressRequest objects, the request type from parms_model, to
 * BaseResponse.
 */
package com.dorbefen.bean;

import com.dorbefen.parms_model.AddressRequest;

import java.util.List;

/**
 * 常用地址列表接口返回数据对象
 */
public class CommonAddressResult extends BaseResponse {
    private List<AddressRequest> addresses;

    public List<AddressRequest> getAddresses() {
        return addresses;
    }
}

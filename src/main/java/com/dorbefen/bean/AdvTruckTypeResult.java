/*
 * Adds the advs list to BaseResponse's result code and message; read-only.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 广告列表接口返回数据对象
 */
public class AdvTruckTypeResult extends BaseResponse {
    private List<AdvTruckBean> advs;

    public List<AdvTruckBean> getAdvs() {
        return advs;
    }
}

/*
 * Adds a read-only list of CouponsResult entries, as coupons, to BaseResponse.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 优惠券列表接口返回数据对象
 */
public class CouponListResult extends BaseResponse {
    private List<CouponsResult> coupons;

    public List<CouponsResult> getCoupons() {
        return coupons;
    }
}

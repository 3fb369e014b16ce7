/*
 * Extends BaseRequest with one DiscountBean field, discount, set and read through a plain setter
 * and getter.
 */
package com.dorbefen.parms_model;

public class DiscountRequest extends BaseRequest {
    private DiscountBean discount;

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }
}

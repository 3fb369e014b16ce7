/*
 * Mutable pair of discount and paymode strings with getters and setters, so unlike most beans here
 * it can be filled and changed in code.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 付款方式选项
 */
public class DialogPayModeBean implements Serializable {
    private String discount;
    private String paymode;

    public String getDiscount() {
        return discount;
    }

    public String getPaymode() {
        return paymode;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }
}

/*
 * Response carrying a single string field, tn, besides what BaseResponse holds.
 */
package com.dorbefen.bean;

/**
 * 银联_支付宝_微信获取交易流水号
 */
public class Response_9001 extends BaseResponse {

    String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}

/*
 * Response carrying an AppParams object and two strings, prepayId and tradeType, each behind a
 * plain getter and setter.
 */
package com.dorbefen.bean;

/**
 * @function 微信支付统一下单
 */
public class UnifyOrderResponse extends BaseResponse{
    /**
     * appParams is stored by reference, so if a caller changes the object it passed in,
     * getAppParams returns the changed object.
     */
    private AppParams appParams;
    private String prepayId;
    private String tradeType;

    public AppParams getAppParams() {
        return appParams;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAppParams(AppParams appParams) {
        this.appParams = appParams;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

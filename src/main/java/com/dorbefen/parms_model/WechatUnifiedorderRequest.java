/*
 * Request adding body, outTradeNo, spbillCreateIp and tradeType to the envelope, all strings set
 * through setters with no checks.
 */
package com.dorbefen.parms_model;

/**
 * 微信统一下单请求
 */
public class WechatUnifiedorderRequest extends BaseRequest {
    private String body;
    private String outTradeNo;
    private String spbillCreateIp;
    private String tradeType;

    public void setBody(String body) {
        this.body = body;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Any IP text is stored as given; NetworkUtils.getLocalIpAddress returns null when it finds no
     * address.
     */
    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

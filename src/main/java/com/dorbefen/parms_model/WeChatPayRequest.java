/*
 * Request extending BaseRequest that carries the WeChat payment bean, set through its one setter.
 */
package com.dorbefen.parms_model;

/**
 * 微信支付下单请求
 */
public class WeChatPayRequest extends BaseRequest {
    private WeChatPayBean weChatPay;

    public void setWeChatPay(WeChatPayBean weChatPay) {
        this.weChatPay = weChatPay;
    }
}

/*
 * Holds one outTradeNo string, exposed by a getter with no setter.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 微信支付下单返回的支付信息
 */
public class WeChatPayBean implements Serializable {
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }
}

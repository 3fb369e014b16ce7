/*
 * Response carrying one private WeChatPayBean, which is null until setWeChatPay is called.
 */
package com.dorbefen.bean;

public class WeChatPayResponse extends BaseResponse {

    private WeChatPayBean weChatPay;

    public void setWeChatPay(WeChatPayBean weChatPay) {
        this.weChatPay = weChatPay;
    }

    public WeChatPayBean getWeChatPay() {

        return weChatPay;
    }
}

/*
 * Holds one prepayId string, readable through its getter only.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 微信统一下单返回的支付参数
 */
public class AppParams implements Serializable {
    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }
}

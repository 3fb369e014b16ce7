/*
 * Payment data for a WeChat order: six strings with setters only, nested in WeChatPayRequest as
 * weChatPay.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 微信支付下单的支付信息
 */
public class WeChatPayBean implements Serializable {
    private String appId;
    private String objId;
    /**
     * The fee is kept as text, so its unit and format are whatever the caller passes.
     */
    private String totalFee;
    private String type;
    private String userId;
    private String userType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}

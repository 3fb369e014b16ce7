/*
 * Wraps one PersonalUser as user beside BaseResponse's result and message.
 */
package com.dorbefen.bean;

/**
 * 积分兑换接口返回数据对象
 */
public class ExchangeIntegraResult extends BaseResponse {
    private PersonalUser user;

    public PersonalUser getUser() {
        return user;
    }
}

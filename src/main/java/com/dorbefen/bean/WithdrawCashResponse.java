package com.dorbefen.bean;

/**
 * @function 提现返回
 */
public class WithdrawCashResponse extends BaseResponse {
}

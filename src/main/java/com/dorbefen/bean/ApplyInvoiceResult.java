package com.dorbefen.bean;

/**
 * 申请发票接口返回数据对象
 */
public class ApplyInvoiceResult extends BaseResponse {
}

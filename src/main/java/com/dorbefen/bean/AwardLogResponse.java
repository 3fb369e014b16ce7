/*
 * Adds a read-only list of rebate records and a total money string to BaseResponse.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 邀请返利记录接口返回数据对象
 */
public class AwardLogResponse extends BaseResponse {
    private List<AwardLog> rebatesList;
    private String totalMoney;

    public List<AwardLog> getRebatesList() {
        return rebatesList;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}

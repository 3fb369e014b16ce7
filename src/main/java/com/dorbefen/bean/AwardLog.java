/*
 * Read-only record of three strings; returnMoney stays a string and nothing here parses it.
 * AwardLogResponse lists these records.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 邀请返利记录
 */
public class AwardLog implements Serializable {
    private String returnMoney;
    private String userName;
    private String userState;

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserState() {
        return userState;
    }
}

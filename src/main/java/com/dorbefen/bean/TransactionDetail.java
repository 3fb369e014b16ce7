/*
 * Read-only transaction record of amount, time and type strings; the amount is not parsed here, so
 * callers convert it.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 交易明细
 */
public class TransactionDetail implements Serializable {
    private String amount;
    private String time;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}

/*
 * Pairs an order_id with a money value, both kept as strings, so no parsing or rounding takes
 * place. Implementing Serializable lets instances pass through Java serialization.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

public class Invoiceidmoney implements Serializable {
    private String money;
    private String order_id;

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

/*
 * Read-only pair of order_id and type strings, each with a getter and no setter.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 信鸽推送的自定义内容
 */
public class CustomXG implements Serializable {
    private String order_id;
    private String type;

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }
}

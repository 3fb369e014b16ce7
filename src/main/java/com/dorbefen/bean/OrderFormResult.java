/*
 * Pairs a DriverOrderForm with an OrderBean on top of the BaseResponse fields; each part is null
 * until its setter is called.
 */
package com.dorbefen.bean;

import java.io.Serializable;

public class OrderFormResult extends BaseResponse implements Serializable {

    private DriverOrderForm driver;
    private OrderBean order;

    public DriverOrderForm getDriver() {
        return driver;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setDriver(DriverOrderForm driver) {
        this.driver = driver;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}

/*
 * Groups four price amounts as strings with plain accessors and no arithmetic, so any total is
 * computed elsewhere.
 */
package com.dorbefen.bean;

/**
 * Unlike the Params request classes, it neither extends BaseRequest nor implements Serializable,
 * so it cannot be passed where those types are required.
 */
public class OrderCalculateRequset {

    private String dispatch_price;
    private String price;
    private String support_price;
    private String with_car_price;

    public String getDispatch_price() {
        return dispatch_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSupport_price() {
        return support_price;
    }

    public String getWith_car_price() {
        return with_car_price;
    }

    public void setDispatch_price(String dispatch_price) {
        this.dispatch_price = dispatch_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSupport_price(String support_price) {
        this.support_price = support_price;
    }

    public void setWith_car_price(String with_car_price) {
        this.with_car_price = with_car_price;
    }
}

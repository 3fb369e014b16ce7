/*
 * Holds one driver rating for CommentDriverRequest: a star count, two more strings named transport
 * and ontime, and the ids of the order, user and driver it concerns. All six are strings, each
 * with a plain getter and setter.
 */
package com.dorbefen.parms_model;

public class CommentNew {
    private String star_count;      //评分情况

    private String transport;
    private String ontime;

    /**
     * The three ids are kept as strings and are not checked against each other or for presence; a
     * missing one stays null.
     */
    private String order_id;
    private String user_id;
    private String driver_id;

    public String getStar_count() {
        return star_count;
    }

    public void setStar_count(String star_count) {
        this.star_count = star_count;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getOntime() {
        return ontime;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }
}

/*
 * Keeps start and limit as strings behind synchronized accessors. They are never parsed here, so
 * any text, including null, is accepted and returned unchanged.
 */
package com.dorbefen.parms_model;

public class Grablist_query {
    private String limit;
    private String start;

    public synchronized String getLimit() {
        return limit;
    }

    public synchronized String getStart() {
        return start;
    }

    public synchronized void setLimit(String limit) {
        this.limit = limit;
    }

    public synchronized void setStart(String start) {
        this.start = start;
    }
}

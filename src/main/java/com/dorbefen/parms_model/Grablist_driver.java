/*
 * Holds one driver_id string behind getter and setter that are synchronized on this instance.
 */
package com.dorbefen.parms_model;

public class Grablist_driver {
    private String driver_id;

    public synchronized String getDriver_id() {
        return driver_id;
    }

    public synchronized void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }
}

/*
 * Holds a request's envelope strings together with nested driver and query objects, all behind
 * accessors synchronized on the instance. A value written through a setter on one thread is
 * therefore seen by a getter on another thread. Nothing is parsed or checked.
 */
package com.dorbefen.parms_model;

public class GrablistModel {
    private String cmdid;
    /**
     * Despite its name, this field holds a Grablist_driver object rather than an id string.
     * Because it is public, direct reads and writes of it do not take the instance lock that
     * getDriver_id and setDriver_id use.
     */
    public Grablist_driver driver_id;
    private String mac;
    public Grablist_query query;
    private String timestamp;
    private String token;
    private String version;

    /**
     * Every accessor locks on this same instance, so a call waits while another thread is inside
     * any getter or setter of the same object.
     */
    public synchronized String getCmdid() {
        return cmdid;
    }

    public synchronized Grablist_driver getDriver_id() {
        return driver_id;
    }

    public synchronized String getMac() {
        return mac;
    }

    public synchronized Grablist_query getQuery() {
        return query;
    }

    public synchronized String getTimestamp() {
        return timestamp;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public synchronized void setDriver_id(Grablist_driver driver_id) {
        this.driver_id = driver_id;
    }

    public synchronized void setMac(String mac) {
        this.mac = mac;
    }

    public synchronized void setQuery(Grablist_query query) {
        this.query = query;
    }

    public synchronized void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }
}

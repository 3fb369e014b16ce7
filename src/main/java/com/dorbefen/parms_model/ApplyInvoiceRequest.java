/*
 * Holds the parameters of an invoice application: the usual version, timestamp, token, mac and
 * cmdid strings, plus a list of InvoiceRequest entries, so one request can cover several invoices.
 */
package com.dorbefen.parms_model;

import java.util.List;

public class ApplyInvoiceRequest {
    private String mac;
    private String timestamp;
    private String token;
    private String version;
    private String cmdid;
    /**
     * The list reference is kept as passed, not copied, so later changes the caller makes to that
     * list show up here. Null and empty lists are both accepted.
     */
    private List<InvoiceRequest> invoices;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public List<InvoiceRequest> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceRequest> invoices) {
        this.invoices = invoices;
    }
}

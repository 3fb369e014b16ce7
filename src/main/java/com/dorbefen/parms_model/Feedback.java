/*
 * Holds the parameters of a feedback submission: the common version, timestamp, mac, cmdid and
 * token strings, plus a Feedback_User user and a Feedback_feedback feedback.
 */
package com.dorbefen.parms_model;

public class Feedback {

    private String version;
    private String timestamp;
    private String mac;
    private String cmdid;
    private String token;
    /**
     * user and feedback are public, unlike the private strings, so code can set them directly as
     * well as through setUser and setFeedback. Either way, an unset one is null.
     */
    public Feedback_User user;
    public Feedback_feedback feedback;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Feedback_User getUser() {
        return user;
    }

    public void setUser(Feedback_User user) {
        this.user = user;
    }

    public Feedback_feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback_feedback feedback) {
        this.feedback = feedback;
    }
}

/*
 * Holds the parameters of a driver comment request as ten flat strings: the comment text and
 * grade, the driver, order and user ids, and the common version, timestamp, token, mac and cmdid.
 * Unlike CommentNew, it carries free text and a single grade instead of star_count, transport and
 * ontime. Getters are listed first and setters after, and each touches only its own field.
 */
package com.dorbefen.parms_model;

public class CommentRequest {
    private String version;//请求的版本号
    private String comment;//评论信息
    private String driver_id;//司机id
    private String order_id;//订单id
    /**
     * comment_grade is a string, so no numeric range is enforced; any value, including null, is
     * passed on as set.
     */
    private String comment_grade;//评论等级
    private String user_id;
    private String timestamp;
    private String token;
    private String mac;
    private String cmdid;

    public String getVersion() {
        return version;
    }

    public String getComment() {
        return comment;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getComment_grade() {
        return comment_grade;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getMac() {
        return mac;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setComment_grade(String comment_grade) {
        this.comment_grade = comment_grade;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }
}

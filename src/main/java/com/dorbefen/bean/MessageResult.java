/*
 * Read-only message record of content, related order_id and submit_time strings; the time is not
 * parsed here.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 消息信息
 */
public class MessageResult implements Serializable {
    private String msg_content;
    private String order_id;
    private String submit_time;

    public String getMsg_content() {
        return msg_content;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSubmit_time() {
        return submit_time;
    }
}

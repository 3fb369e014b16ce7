/*
 * Write-only notification record with setters and no getters: four strings plus a long msg_id and
 * an int notificationActionType.
 */
package com.dorbefen.bean;

import java.io.Serializable;

/**
 * 信鸽推送的通知
 */
public class XGNotification implements Serializable {
    private String activity;
    private String content;
    /**
     * Primitive fields default to 0 when their setter is never called, while the strings default
     * to null.
     */
    private long msg_id;
    private int notificationActionType;
    private String title;
    private String update_time;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

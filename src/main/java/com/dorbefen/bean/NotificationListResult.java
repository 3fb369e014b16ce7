/*
 * Adds a read-only list of MessageResult entries, as messages, to BaseResponse's fields.
 */
package com.dorbefen.bean;

import java.util.List;

/**
 * 消息列表接口返回数据对象
 */
public class NotificationListResult extends BaseResponse {
    private List<MessageResult> messages;

    public List<MessageResult> getMessages() {
        return messages;
    }
}

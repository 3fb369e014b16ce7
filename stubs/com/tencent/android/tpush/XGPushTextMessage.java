// Stands in for XG push's XGPushTextMessage: a pass-through message, read from the broadcast's
// extras "title", "content" and "custom_content".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    final String title;
    final String content;
    final String customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}

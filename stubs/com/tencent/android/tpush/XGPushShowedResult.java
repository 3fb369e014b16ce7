// Stands in for XG push's XGPushShowedResult: a notification that was shown, read from the
// broadcast's extras "msg_id", "title", "content", "custom_content", "activity", "action_type".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final Intent intent;

    XGPushShowedResult(Intent intent) {
        this.intent = intent;
    }

    public long getMsgId() {
        return intent.getLongExtra("msg_id", 0);
    }

    public String getTitle() {
        return intent.getStringExtra("title");
    }

    public String getContent() {
        return intent.getStringExtra("content");
    }

    public String getCustomContent() {
        return intent.getStringExtra("custom_content");
    }

    public String getActivity() {
        return intent.getStringExtra("activity");
    }

    public int getNotificationActionType() {
        return intent.getIntExtra("action_type", 1);
    }
}

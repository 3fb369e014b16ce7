// Stands in for XG push's XGPushClickedResult: a notification the user clicked or deleted, read
// from the broadcast's extras "action" (clicked or deleted) and "custom_content".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    public static final long NOTIFACTION_CLICKED_TYPE = 0;
    public static final long NOTIFACTION_DELETED_TYPE = 2;

    private final Intent intent;

    XGPushClickedResult(Intent intent) {
        this.intent = intent;
    }

    public long getActionType() {
        return "deleted".equals(intent.getStringExtra("action")) ? NOTIFACTION_DELETED_TYPE : NOTIFACTION_CLICKED_TYPE;
    }

    public String getCustomContent() {
        return intent.getStringExtra("custom_content");
    }
}

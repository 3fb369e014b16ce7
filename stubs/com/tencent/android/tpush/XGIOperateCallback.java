// Stands in for XG push's XGIOperateCallback: told how a push operation (registration) ended.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}

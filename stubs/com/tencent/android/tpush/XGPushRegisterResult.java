// Stands in for XG push's XGPushRegisterResult (the code only receives this type).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}

// Stands in for the Weibo SDK's share BaseResponse: the outcome code of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}

// Stands in for the Weibo SDK's StatusesAPI: there is no Weibo service here, so a post answers
// with a WeiboException (on the main thread).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon,
            final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onWeiboException(new WeiboException("微博服务不可用"));
            }
        });
    }
}

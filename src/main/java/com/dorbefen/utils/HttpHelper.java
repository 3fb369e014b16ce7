/*
 * Static helpers that start xUtils transfers, creating a new HttpUtils for each call and handing
 * results to the caller's callback; get and post differ only in method, body and socket timeout.
 */
package com.dorbefen.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpHelper {


    public static void downLoad(String url,String target, RequestCallBack callBack){
        HttpUtils http = new HttpUtils();
        http.download(url,target,true,false,callBack);
    }

    /**
     * 网络访问方式 get post
     */

    public static void get(String url, RequestCallBack<?> requestCallBack) {
        HttpUtils http = new HttpUtils();
        // Socket read timeout of 40000 ms, while post uses 30000 ms.
        http.configSoTimeout(1000 * 40);
        http.send(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    //POST
    public static void post(String url, RequestParams params, RequestCallBack<?> requestCallBack) {
        HttpUtils http = new HttpUtils();
        http.configSoTimeout(1000 * 30);
        http.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
    }


}

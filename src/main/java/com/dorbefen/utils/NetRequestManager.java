/*
 * Sends JSON POST requests described by Message2 objects and delivers their outcome on the thread
 * that built this object. startNetWork checks connectivity, optionally shows a shared loading
 * dialog, then sendRequest posts with xUtils and a ResultCallback. That callback and the
 * no-network path both send a Message to handler, where ResponseHandler dismisses the dialog and,
 * on success, calls listener.endNetWork. The gson instance, dialog, context and listener are
 * shared with those two classes through package access.
 */
package com.dorbefen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.view.LoadingDialog;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class NetRequestManager {
    Context context;

    /**
     * ResultCallback also parses replies with this instance, so dates in them must follow
     * yyyy-MM-dd.
     */
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    LoadingDialog netDialog;

    NetworkCallback listener;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object has
     * to be built on a thread with a Looper, usually the main thread.
     */
    public Handler handler = new ResponseHandler(this);


    public NetRequestManager(Context context, NetworkCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every request is a POST with message.extra as a JSON body. The reply comes back
     * through ResultCallback to handler.
     */
    private <T> void sendRequest(Message2 message) {

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(15 * 1000);
        httpUtils.configSoTimeout(1000 * 30);

        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Accept-Encoding", "gzip");
        // Session headers are sent only when both stored values are non-empty; getValue returns an
        // empty string for a missing key, so an unsaved login counts as absent.
        if (!PreferenceUtils.getValue(context, "USER_ID").equals("") &&
                !PreferenceUtils.getValue(context, "SESSION_ID").equals("")) {
            requestParams.setHeader("user_id", PreferenceUtils.getValue(context, "USER_ID"));
            requestParams.setHeader("userSession", PreferenceUtils.getValue(context, "SESSION_ID"));
        } else {
            requestParams.setHeader("user_id", null);
            requestParams.setHeader("userSession", null);
        }
        requestParams.setContentType("application/json");
        try {
            requestParams.setBodyEntity(new StringEntity(gson.toJson(message
                    .extra), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The flag tested here is message.cancelled: true appends the path ApiConfig gives for
        // message.type, false appends the devices path.
        String url;
        // 按消息类型拼接接口地址，否则使用默认接口
        if (message.cancelled) {
            url = context.getResources().getString(
                    R.string.tollcarppath)
                    + ApiConfig.getType(message.type);
        } else {
            url = context.getResources().getString(
                    R.string.tollcarppath)
                    + context.getResources().getString(R.string.devices);
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, url,
                requestParams, new ResultCallback(this, message));

    }



    public LoadingDialog getNetDialog() {
        return netDialog;
    }


    public synchronized void startNetWork(Message2 message) {
        if (message != null) {
            // Without a connection no request is made; the message goes straight to handler with
            // what -1, so the usual toast path runs.
            boolean flag = NetworkUtils.updateConnectedFlags(context);

            //判断网络连接状态，无网络
            if (!flag) {
                Message msg = new Message();
                msg.what = -1;
                msg.obj = message;
                handler.sendMessage(msg);
                return;
            }


            //有网络，判断消息属性
            if (message.enabled) {
                // The dialog is created once, on the first enabled request, and reused; it is
                // shown only for an Activity that is not finishing.
                if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                    if (netDialog == null) {
                        netDialog = new LoadingDialog((Activity) context);
                    }
                    netDialog.show();
                }
            }

            sendRequest(message);
        }
    }


}

/*
 * Receives the xUtils result for one request and forwards it to the owner's handler as a Message
 * carrying the same Message2. onSuccess parses the body into task.payload and sends what 200.
 * onFailure replaces task.payload with a fixed error body holding result 9999 and a message picked
 * by cause, and sends what 404. NetRequestManager creates a new instance for each send.
 */
package com.dorbefen.utils;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.dorbefen.api.Message2;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * task.payload must already hold an instance, because its class picks the Gson target type. A
 * null response throws here.
 */
class ResultCallback extends RequestCallBack {
    private final Message2 task;
    final NetRequestManager owner;

    ResultCallback(NetRequestManager owner, Message2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // obtainMessage takes a pooled Message that already targets this handler.
        Message msg2 = owner.handler.obtainMessage();
        msg2.what = 404;
        // Causes are matched by exact class, so subclasses of the two timeout exceptions get the
        // general connection message. Both timeouts share one text, and a null error or cause gets
        // the server-error text.
        if (error != null && error.getCause() != null) {
            if (error.getCause().getClass()
                    .equals(ConnectTimeoutException.class)) {
                task.payload = owner.gson.fromJson(
                        "{\"message\":\"连接超时，请重试\",\"result\":\"9999\"}",
                        task.payload.getClass());
                msg2.obj = task;
            } else if (error.getCause().getClass()
                    .equals(SocketTimeoutException.class)) {
                task.payload = owner.gson.fromJson(
                        "{\"message\":\"连接超时，请重试\",\"result\":\"9999\"}",
                        task.payload.getClass());
                msg2.obj = task;
            } else {
                task.payload = owner.gson.fromJson(
                        "{\"message\":\"连接服务器失败，请重试\",\"result\":\"9999\"}",
                        task.payload.getClass());
                msg2.obj = task;
            }
        } else {
            task.payload = owner.gson.fromJson(
                    "{\"message\":\"服务器内部错误，请重试\",\"result\":\"9999\"}",
                    task.payload.getClass());
            msg2.obj = task;
        }
        owner.handler.sendMessage(msg2);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        Message msg = owner.handler.obtainMessage();
        msg.what = 200;
        // An empty body makes Gson return null, which leads to the null-response toast. Parse
        // errors are swallowed, and task.payload keeps the object it held before.
        try {
            // The target type is the runtime class of the current payload, so the reply replaces
            // that object with a new instance of the same class.
            task.payload = owner.gson.fromJson(responseInfo.result.toString(),
                    task.payload.getClass());
        } catch (com.google.gson.JsonSyntaxException e) {

        } catch (Exception ex){

        }
        msg.obj = task;
        owner.handler.sendMessage(msg);
    }
}
